package io.gallero.sdk.image;

/** The scanner SDK's reference to an image. */
public class ImageRef {
}
