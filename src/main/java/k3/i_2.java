/*
 * Holds one insert adapter for SystemIdInfo rows; b stays null until assigned.
 */
package k3;

import androidx.work.impl.model.SystemIdInfo;

/** WorkManager's SystemIdInfoDao under the shrinker's names: b inserts its entities. */
public abstract class i_2 {
    public EntityInsertAdapter<SystemIdInfo> b;
}
