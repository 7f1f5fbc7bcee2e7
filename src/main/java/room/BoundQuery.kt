/*
 * Each array has argCount + 1 entries, so slots 1 to argCount index directly. With argCount 2, a
 * string bound second sets bindingTypes[2] to 3 and fills stringBindings[2].
 */
package room

/**
 * A query and the arguments bound to it. Slot i (from 1) holds an argument whose type is
 * bindingTypes[i]: 1 long, 2 double, 3 string, 4 blob, 5 null.
 */
class BoundQuery(@JvmField val sql: String, argCount: Int) {

    @JvmField
    val bindingTypes = IntArray(argCount + 1)

    @JvmField
    val longBindings = LongArray(argCount + 1)

    @JvmField
    val doubleBindings = DoubleArray(argCount + 1)

    @JvmField
    val stringBindings = arrayOfNulls<String>(argCount + 1)

    @JvmField
    val blobBindings = arrayOfNulls<ByteArray>(argCount + 1)
}
