/*
 * Holds one insert adapter for Dependency rows; b stays null until assigned.
 */
package k3;

import androidx.work.impl.model.Dependency;

/** WorkManager's DependencyDao under the shrinker's names: b inserts its entities. */
public abstract class c_2 {
    public EntityInsertAdapter<Dependency> b;
}
