/*
 * Each setter turns one capture value into a string and stores it under its EXIF tag name in
 * attributes, leaving one entry per tag.
 */
package exif

/**
 * Collects EXIF attributes of a capture by tag name.
 */
class ExifDataBuilder {

    @JvmField
    val attributes: MutableMap<String, String> = LinkedHashMap()

    /**
     * Writes into the map passed in, not necessarily attributes. In attributes, a repeated name
     * overwrites its value but keeps its first position.
     */
    fun setAttribute(name: String, value: String, attributes: MutableMap<String, String>) {
        attributes[name] = value
    }

    fun setOrientationDegrees(degrees: Int) {
        setAttribute("Orientation", degrees.toString(), attributes)
    }

    fun setExposureTimeNanos(nanos: Long) {
        // Nanoseconds become seconds: 5,000,000 gives "0.005" and 1,000,000,000 gives "1.0".
        setAttribute("ExposureTime", (nanos / 1.0e9).toString(), attributes)
    }

    fun setIso(iso: Int) {
        setAttribute("ISOSpeedRatings", iso.toString(), attributes)
    }

    fun setFocalLength(focalLength: Float) {
        setAttribute("FocalLength", focalLength.toString(), attributes)
    }

    fun setWhiteBalanceMode(mode: Int) {
        setAttribute("WhiteBalance", mode.toString(), attributes)
    }

    fun setFlashState(state: Int) {
        setAttribute("Flash", state.toString(), attributes)
    }
}
