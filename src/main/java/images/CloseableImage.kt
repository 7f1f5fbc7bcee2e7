/*
 * An empty marker interface that BitmapImage, and so StaticBitmapImage, extend.
 */
package images

interface CloseableImage
