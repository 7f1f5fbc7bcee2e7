package io.gallero.sdk.ui.camera;

/** A scanner SDK camera class under the shrinker's name. */
public class doj {
}
