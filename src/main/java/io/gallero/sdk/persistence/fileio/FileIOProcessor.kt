package io.gallero.sdk.persistence.fileio

import android.content.Context

/** Reads and writes the SDK's files, under the application's files folder. */
class FileIOProcessor(private val context: Context)

/** Reads and writes the SDK's image files, through a FileIOProcessor. */
class ImageFileIOProcessor(private val fileIOProcessor: FileIOProcessor)
