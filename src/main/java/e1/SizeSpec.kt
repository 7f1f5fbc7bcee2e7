package e1

/** Compose's geometry Size as Java holds it: width and height in pixels. */
class SizeSpec(@JvmField val width: Float, @JvmField val height: Float)
