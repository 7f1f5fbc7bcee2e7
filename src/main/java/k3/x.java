/*
 * Holds one insert adapter for WorkTag rows; b stays null until assigned.
 */
package k3;

import androidx.work.impl.model.WorkTag;

/** WorkManager's WorkTagDao under the shrinker's names: b inserts its entities. */
public abstract class x {
    public EntityInsertAdapter<WorkTag> b;
}
