/*
 * Holds the result of a license check and converts it between three forms. The secondary
 * constructors read it from a map or a JSONObject, and toJson writes it back using the same keys.
 * writeToParcel and CREATOR write and read an Android Parcel, and both must handle the fields in
 * the same fixed order. clone gives a new instance whose list of deregistration errors is rebuilt
 * from each element's own clone.
 */
package io.gallero.sdk.licensing

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
data class LicenseInfo(
    val status: LicenseStatus,
    val isValid: Boolean,
    val licenseStatusMessage: String,
    val expirationTimestamp: Double,
    val expirationDateString: String,
    val errorMessage: String,
    val onlineLicenseCheckInProgress: Boolean,
    val license: String,
    val devices: Int? = null,
    val nextOnlineLicenseCheckInMs: Double,
    val deviceDeregistationErrors: List<DeviceDeregistrationError>
) : Parcelable {

    /**
     * Every key except "devices" must be present, because getValue throws NoSuchElementException
     * on a missing key, and a value of the wrong type throws ClassCastException. Numeric fields
     * accept any Number, so a JSON integer such as 1700000000 becomes 1.7E9 as a Double. A
     * "devices" key that is absent or holds JSONObject.NULL both give null.
     */
    constructor(source: Map<String, Any?>) : this(
        status = LicenseStatus.fromJson(source.getValue("status") as String),
        isValid = source.getValue("isValid") as Boolean,
        licenseStatusMessage = source.getValue("licenseStatusMessage") as String,
        expirationTimestamp = (source.getValue("expirationTimestamp") as Number).toDouble(),
        expirationDateString = source.getValue("expirationDateString") as String,
        errorMessage = source.getValue("errorMessage") as String,
        onlineLicenseCheckInProgress = source.getValue("onlineLicenseCheckInProgress") as Boolean,
        license = source.getValue("license") as String,
        devices = if (source.containsKey("devices") && source.getValue("devices") != JSONObject.NULL) (source.getValue("devices") as Number).toInt() else null,
        nextOnlineLicenseCheckInMs = (source.getValue("nextOnlineLicenseCheckInMs") as Number).toDouble(),
        deviceDeregistationErrors = (source.getValue("deviceDeregistationErrors") as List<Any?>).map { DeviceDeregistrationError(it as Map<String, Any?>) }
    )

    /**
     * The map constructor casts nested values to List and Map, so the result of toMap must use
     * those types or construction fails with ClassCastException.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The list is new and is filled with each element's clone(), while the other fields are
     * immutable values that are reused as they are.
     */
    fun clone(): LicenseInfo = LicenseInfo(
        status = status,
        isValid = isValid,
        licenseStatusMessage = licenseStatusMessage,
        expirationTimestamp = expirationTimestamp,
        expirationDateString = expirationDateString,
        errorMessage = errorMessage,
        onlineLicenseCheckInProgress = onlineLicenseCheckInProgress,
        license = license,
        devices = devices,
        nextOnlineLicenseCheckInMs = nextOnlineLicenseCheckInMs,
        deviceDeregistationErrors = deviceDeregistationErrors.map { it.clone() }
    )

    /**
     * config is passed only to each error's toJson, and every other field is written as a plain
     * value.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().also { json ->
        json.put("status", status.toJson())
        json.put("isValid", isValid)
        json.put("licenseStatusMessage", licenseStatusMessage)
        json.put("expirationTimestamp", expirationTimestamp)
        json.put("expirationDateString", expirationDateString)
        json.put("errorMessage", errorMessage)
        json.put("onlineLicenseCheckInProgress", onlineLicenseCheckInProgress)
        json.put("license", license)
        // A null count is written as JSONObject.NULL so that the key stays present, and the map
        // constructor reads it back as null.
        json.put("devices", devices ?: JSONObject.NULL)
        json.put("nextOnlineLicenseCheckInMs", nextOnlineLicenseCheckInMs)
        // The key keeps the same spelling that the map constructor reads, so the two stay
        // compatible.
        json.put("deviceDeregistationErrors", JSONArray().also { array ->
            deviceDeregistationErrors.forEach { deviceDeregistrationError ->
                array.put(deviceDeregistrationError.toJson(config))
            }
        })
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LicenseInfo> {
            override fun newArray(size: Int): Array<LicenseInfo?> = arrayOfNulls(size)

            // Fields are read in exactly the order writeToParcel writes them, so a change to one
            // side must be mirrored on the other or every later field is read from the wrong
            // position. An unknown status name makes valueOf throw IllegalArgumentException.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = LicenseInfo(
                status = LicenseStatus.valueOf(parcel.readString()!!),
                isValid = (parcel.readInt() != 0),
                licenseStatusMessage = parcel.readString()!!,
                expirationTimestamp = parcel.readDouble(),
                expirationDateString = parcel.readString()!!,
                errorMessage = parcel.readString()!!,
                onlineLicenseCheckInProgress = (parcel.readInt() != 0),
                license = parcel.readString()!!,
                devices = if (parcel.readInt() == 0) null else parcel.readInt(),
                nextOnlineLicenseCheckInMs = parcel.readDouble(),
                deviceDeregistationErrors = MutableList<DeviceDeregistrationError>(parcel.readInt()) {
                    // The list size comes from the count written just before the elements, and
                    // each element is then decoded from the same parcel in sequence.
                    DeviceDeregistrationError.CREATOR.createFromParcel(parcel)
                }
            )
        }
    }

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(status.name)
        writeInt(if (isValid) 1 else 0)
        writeString(licenseStatusMessage)
        writeDouble(expirationTimestamp)
        writeString(expirationDateString)
        writeString(errorMessage)
        writeInt(if (onlineLicenseCheckInProgress) 1 else 0)
        writeString(license)

        // A presence flag comes first: devices = 3 writes 1 and then 3, while null writes only 0,
        // and the reader reads a second int only after a non-zero flag.
        devices?.also {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        writeDouble(nextOnlineLicenseCheckInMs)

        // List size first, then the elements
        writeInt(deviceDeregistationErrors.size)
        deviceDeregistationErrors.forEach { error ->
            error.writeToParcel(dest, flags)
        }
    }
}
