package io.gallero.sdk.barcode

/** Makes the parsers of the documents that barcodes carry. */
interface IBarcodeDocumentParserFactory
