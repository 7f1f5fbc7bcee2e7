/*
 * Four-constant enum, usable wherever z6.k_2 is expected; the order of the constants fixes their
 * ordinals.
 */
package Y6;

import z6.k_2;

/** The Facebook SDK's ShareDialogFeature; each constant has the name of the real one. */
public enum h implements k_2 {
    SHARE_DIALOG,
    PHOTOS,
    VIDEO,
    MULTIMEDIA
}
