/*
 * Names CameraX's TargetConfig with a star argument, so it fits any target type.
 */
package usecase

typealias TargetConfig = androidx.camera.core.internal.TargetConfig<*>
