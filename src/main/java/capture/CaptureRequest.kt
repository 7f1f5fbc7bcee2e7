/*
 * Carries the int id of a capture request, set in the constructor.
 */
package capture

class CaptureRequest(@JvmField val requestId: Int)
