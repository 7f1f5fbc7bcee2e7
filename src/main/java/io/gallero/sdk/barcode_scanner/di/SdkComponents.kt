package io.gallero.sdk.barcode_scanner.di

import android.app.Application
import android.content.Context

/** Gives the SDK's parts the context of the application they serve. */
class SdkComponentProvider(private val context: Context)

/** The licence engine's access to the application. */
class SapProvider(private val application: Application)
