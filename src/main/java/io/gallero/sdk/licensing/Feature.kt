package io.gallero.sdk.licensing

/** What a licence may allow: the SDK's operations here. */
enum class Feature { BarcodeScanner, BarcodeDocumentParser, ImageManipulation, PdfExtraction }
