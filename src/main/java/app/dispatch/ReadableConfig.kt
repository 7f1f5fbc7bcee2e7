/*
 * Alias of the CameraX ReadableConfig interface, placed in this package.
 */
package app.dispatch

typealias ReadableConfig = androidx.camera.core.impl.ReadableConfig
