/*
 * Pairs a Room database with an insert adapter that writes one WorkProgress row per call. A row
 * that conflicts with an existing one replaces it rather than failing.
 */
package k3;

import androidx.room.RoomDatabase;
import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

/** WorkManager's WorkProgressDao under the shrinker's names: database is its database, b inserts its entities. */
public final class n_2 {
    public final RoomDatabase database;

    public EntityInsertAdapter<WorkProgress> b = new EntityInsertAdapter<WorkProgress>() {
        @Override
        public void d(R2.a_2 connection, WorkProgress entity) {
            // Parameter indexes are 1-based: 1 binds the work spec id and 2 the progress.
            R2.a_2.Statement statement = connection.t0("INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)");
            try {
                statement.n(1, entity.getWorkSpecId());
                // Progress is stored as bytes, so the Data is serialised with toByteArrayInternal
                // first.
                statement.d(2, Data.toByteArrayInternal(entity.getProgress()));
                statement.o0();
            } finally {
                statement.close();
            }
        }
    };

    public n_2(RoomDatabase database) {
        this.database = database;
    }
}
