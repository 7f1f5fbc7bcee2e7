/*
 * Keeps the platform's DynamicRangeProfiles, which exist from API 33, in a final field so callers
 * can pass them along.
 */
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

/** CameraX's DynamicRangesCompat for API 33: the profiles the camera reports. */
public final class DynamicRangeProfilesHolder {
    public final DynamicRangeProfiles profiles;

    public DynamicRangeProfilesHolder(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
