/*
 * Holds the consumer that receives each CaptureError of a capture.
 */
package capture

import androidx.core.util.Consumer

class CaptureCallbacks(@JvmField val errorListener: Consumer<CaptureError>)
