package io.gallero.sdk.camera;

/** What the scanner SDK's camera tells about a captured picture. */
public class CaptureInfo {
}
