/*
 * j and w convert WorkManager Data to and from bytes through Data. q runs block against a wrapper
 * built over the writable database, bracketed by calls on the database when inTransaction is set.
 */
package o5;

import androidx.work.Data;

import kotlin.jvm.functions.Function1;

/**
 * WorkManager's Data serialization: j(..) is fromByteArray, w(..) toByteArrayInternal; q(..) is
 * Room's performBlocking: block gets a connection to the database, inside a transaction when
 * inTransaction is set (Room 2.5 has one kind of connection, so readOnly changes nothing).
 */
public final class d_2 {
    private d_2() {
    }

    public static Data j(byte[] bytes) {
        return Data.fromByteArray(bytes);
    }

    public static byte[] w(Data data) {
        return Data.toByteArrayInternal(data);
    }

    public static Object q(I2.w_2 database, boolean readOnly, boolean inTransaction, Function1<Object, Object> block) {
        L2.a_2 connection = new L2.a_2(database.j().getWritableDatabase());
        if (!inTransaction) {
            return block.invoke(connection);
        }
        // v runs only when block returns normally. q runs in finally, so it follows c even when
        // block throws, and the exception still propagates.
        database.c();
        try {
            Object result = block.invoke(connection);
            database.v();
            return result;
        } finally {
            database.q();
        }
    }
}
