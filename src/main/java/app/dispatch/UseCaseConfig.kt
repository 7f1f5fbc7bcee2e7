/*
 * Alias with a star type argument, so a config of any use case fits.
 */
package app.dispatch

typealias UseCaseConfig = androidx.camera.core.impl.UseCaseConfig<*>
