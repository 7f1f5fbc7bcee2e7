/*
 * Alias of CameraX's Quirks; both names mean the same class.
 */
package app.dispatch

typealias Quirks = androidx.camera.core.impl.Quirks
