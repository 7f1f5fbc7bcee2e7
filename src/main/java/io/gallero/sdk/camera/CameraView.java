package io.gallero.sdk.camera;

/** The scanner SDK's camera view. */
public class CameraView {
}
