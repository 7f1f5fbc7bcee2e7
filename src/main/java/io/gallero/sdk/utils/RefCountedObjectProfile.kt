/*
 * Holds a snapshot of a reference-counted object's id, creation time and reference counts. It
 * moves between a Map or JSONObject, a JSONObject from toJson, and an Android Parcel; the Parcel
 * form goes through writeToParcel and the CREATOR. clone and the data class copy build a fresh
 * instance with the same four values.
 */
package io.gallero.sdk.utils

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Profile of a reference-counted object
 */
data class RefCountedObjectProfile(
  /**
   * ID of the object
   */
  public val uniqueId: String,

  /**
   * The timestamp when this object was created/profiled
   */
  public val timestampCreated: Long,

  /**
   * Strong references on this object
   */
  public val strongReferences: Int = 0,
  /**
   * Serialized references on this object
   */
  public val serializedReferences: Int = 0
) : Parcelable {

  /**
   * If uniqueId or timestampCreated is missing, getValue throws. The two counts default to 0 only
   * when their key is absent, so a key that is present but null fails the cast. Reading through
   * Number means a JSON double such as 3.0 is accepted and becomes 3.
   */
  public constructor(source: Map<String, Any?>) : this(
    uniqueId = source.getValue("uniqueId") as String,
    timestampCreated = (source.getValue("timestampCreated") as Number).toLong(),
    strongReferences = if (source.containsKey("strongReferences")) (source["strongReferences"] as Number).toInt() else 0,
    serializedReferences = if (source.containsKey("serializedReferences")) (source["serializedReferences"] as Number).toInt() else 0
  )

  public constructor(json: JSONObject) : this(json.toMap())

  public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    return JSONObject().also {
      it.put("uniqueId", uniqueId)
      it.put("timestampCreated", timestampCreated)
      it.put("strongReferences", strongReferences)
      it.put("serializedReferences", serializedReferences)
    }
  }

  fun clone(): RefCountedObjectProfile {
    return RefCountedObjectProfile(
      uniqueId,
      timestampCreated,
      strongReferences,
      serializedReferences
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order is uniqueId, timestampCreated, strongReferences, serializedReferences.
   * createFromParcel reads in this same order, so both sides must change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(uniqueId)
    dest.writeLong(timestampCreated)
    dest.writeInt(strongReferences)
    dest.writeInt(serializedReferences)
  }

  class Creator : Parcelable.Creator<RefCountedObjectProfile> {
    override fun createFromParcel(parcel: Parcel): RefCountedObjectProfile {
      // If the parcel holds a null string here, !! throws.
      val uniqueId = parcel.readString()!!
      val timestampCreated = parcel.readLong()
      val strongReferences = parcel.readInt()
      val serializedReferences = parcel.readInt()
      return RefCountedObjectProfile(
        uniqueId,
        timestampCreated,
        strongReferences,
        serializedReferences,
      )
    }

    override fun newArray(size: Int): Array<RefCountedObjectProfile?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RefCountedObjectProfile> = Creator()
  }
}
