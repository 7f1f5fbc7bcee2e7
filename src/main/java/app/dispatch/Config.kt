/*
 * Local name for CameraX's Config interface; both names mean one type.
 */
package app.dispatch

typealias Config = androidx.camera.core.impl.Config
