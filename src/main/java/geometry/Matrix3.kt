package geometry

/**
 * A 3x3 matrix, its nine values in row order.
 */
class Matrix3(@JvmField val values: FloatArray = FloatArray(9))
