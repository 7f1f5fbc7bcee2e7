package k3;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Map;

/**
 * WorkManager's WorkSpecDao under the shrinker's names: a its database, b inserts work specs;
 * b(..) and a(..) fill the tags and the progress of the given work spec ids.
 */
public abstract class v_2 {
    public I2.w_2 a;
    public EntityInsertAdapter<WorkSpec> b;

    public abstract void b(R2.a_2 connection, Map<String, ArrayList<String>> tags);

    public abstract void a(R2.a_2 connection, Map<String, ArrayList<String>> progress);
}
