package o5;

import androidx.work.Data;

/** WorkManager's Data serialization: j(..) is fromByteArray, w(..) toByteArrayInternal. */
public final class d_2 {
    private d_2() {
    }

    public static Data j(byte[] bytes) {
        return Data.fromByteArray(bytes);
    }

    public static byte[] w(Data data) {
        return Data.toByteArrayInternal(data);
    }
}
