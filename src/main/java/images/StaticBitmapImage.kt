/*
 * A marker for bitmap images that adds nothing beyond BitmapImage's members.
 */
package images

interface StaticBitmapImage : BitmapImage
