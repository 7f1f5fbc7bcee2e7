/*
 * Aliases CameraX's StreamSharing use case under this package.
 */
package streamsharing

typealias StreamSharing = androidx.camera.core.streamsharing.StreamSharing
