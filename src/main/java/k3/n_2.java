package k3;

import androidx.work.impl.model.WorkProgress;

/** WorkManager's WorkProgressDao under the shrinker's names: b inserts its entities. */
public abstract class n_2 {
    public EntityInsertAdapter<WorkProgress> b;
}
