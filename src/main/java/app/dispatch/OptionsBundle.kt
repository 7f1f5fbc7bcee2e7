/*
 * Alias of CameraX's OptionsBundle; the two names mean one class.
 */
package app.dispatch

typealias OptionsBundle = androidx.camera.core.impl.OptionsBundle
