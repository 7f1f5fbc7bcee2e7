/*
 * Wraps a stream as a FilterInputStream and exposes buf and markLimit as public mutable fields,
 * starting as the given array and 0.
 */
package bitmap

import java.io.FilterInputStream
import java.io.InputStream

/**
 * A buffered stream whose buffer and mark limit a decoder may read and raise.
 */
open class BufferedStream(input: InputStream, @JvmField var buf: ByteArray) : FilterInputStream(input) {

    @JvmField
    var markLimit: Int = 0
}
