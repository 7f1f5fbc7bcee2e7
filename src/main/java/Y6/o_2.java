/*
 * Single-constant enum, usable wherever z6.k_2 is expected.
 */
package Y6;

import z6.k_2;

/** The Facebook SDK's ShareStoryFeature; each constant has the name of the real one. */
public enum o_2 implements k_2 {
    SHARE_STORY_ASSET
}
