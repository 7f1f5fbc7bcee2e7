/*
 * A single-method factory, so a lambda can supply each new parser.
 */
package io.gallero.sdk.barcode

/** Makes the parsers of the documents that barcodes carry. */
fun interface IBarcodeDocumentParserFactory {
    fun createBarcodeDocumentParser(): BarcodeDocumentParser
}
