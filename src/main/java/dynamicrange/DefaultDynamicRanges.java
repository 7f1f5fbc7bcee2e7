/*
 * Holds one shared DEFAULT adapter built from a null target and kind 27. The private constructor
 * blocks instances.
 */
package dynamicrange;

import app.handlers.DelegatingAdapter;

/** CameraX's DynamicRangesCompat for cameras that report no profiles: no holder, so SDR only. */
public final class DefaultDynamicRanges {
    public static final DelegatingAdapter DEFAULT = new DelegatingAdapter((Object) null, 27);

    private DefaultDynamicRanges() {
    }
}
