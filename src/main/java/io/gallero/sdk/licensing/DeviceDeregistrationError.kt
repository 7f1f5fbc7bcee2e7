/*
 * Carries one failed deregistration in three interchangeable forms: a map, JSON and a Parcel. The
 * map constructor and CREATOR rebuild it, toJson and writeToParcel write it out, and clone is a
 * plain data-class copy.
 */
package io.gallero.sdk.licensing

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/** A device that the online licence check could not deregister, and why. */
data class DeviceDeregistrationError(val deviceId: String, val errorMessage: String) : Parcelable {

    /**
     * getValue throws when a key is missing, and the cast fails on a null or non-string value.
     */
    constructor(source: Map<String, Any?>) : this(
        deviceId = source.getValue("deviceId") as String,
        errorMessage = source.getValue("errorMessage") as String
    )

    fun clone() = copy()

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) =
        JSONObject().put("deviceId", deviceId).put("errorMessage", errorMessage)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceDeregistrationError> {
            override fun newArray(size: Int): Array<DeviceDeregistrationError?> = arrayOfNulls(size)

            // Reads the two strings in the order writeToParcel wrote them; a null read fails the
            // !! check.
            override fun createFromParcel(parcel: Parcel) =
                DeviceDeregistrationError(parcel.readString()!!, parcel.readString()!!)
        }
    }
}
