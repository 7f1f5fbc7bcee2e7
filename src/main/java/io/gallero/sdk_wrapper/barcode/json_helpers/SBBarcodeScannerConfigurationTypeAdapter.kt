/*
 * A Gson deserializer that builds a BarcodeScannerConfiguration from the format names in a JSON
 * object.
 */
package io.gallero.sdk_wrapper.barcode.json_helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import java.lang.reflect.Type

/** Reads a barcode scanner configuration from its JSON: the formats to look for, by name. */
class SBBarcodeScannerConfigurationTypeAdapter : JsonDeserializer<BarcodeScannerConfiguration> {
    /**
     * A missing barcodeFormats member yields an empty list, each entry that is present is read
     * with asString, and a root that is not an object throws.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        BarcodeScannerConfiguration(
            json.asJsonObject.getAsJsonArray("barcodeFormats")?.map { it.asString } ?: emptyList()
        )
}
