/*
 * Alias of CameraX's MutableOptionsBundle, usable wherever that type is.
 */
package app.dispatch

typealias MutableOptionsBundle = androidx.camera.core.impl.MutableOptionsBundle
