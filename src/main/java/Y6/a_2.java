/*
 * Single-constant enum, usable wherever z6.k_2 is expected.
 */
package Y6;

import z6.k_2;

/** The Facebook SDK's CameraEffectFeature; each constant has the name of the real one. */
public enum a_2 implements k_2 {
    SHARE_CAMERA_EFFECT
}
