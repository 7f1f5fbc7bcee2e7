package io.gallero.sdk.persistence

import android.app.Application

/** Where the barcode SDK keeps its files for an application. */
class BarcodeFileStorage(private val application: Application)
