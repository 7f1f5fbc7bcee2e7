/*
 * Holds one insert adapter for Preference rows; b stays null until assigned.
 */
package k3;

import androidx.work.impl.model.Preference;

/** WorkManager's PreferenceDao under the shrinker's names: b inserts its entities. */
public abstract class e_2 {
    public EntityInsertAdapter<Preference> b;
}
