/*
 * Holds one insert adapter for WorkName rows; b stays null until assigned.
 */
package k3;

import androidx.work.impl.model.WorkName;

/** WorkManager's WorkNameDao under the shrinker's names: b inserts its entities. */
public abstract class l_2 {
    public EntityInsertAdapter<WorkName> b;
}
