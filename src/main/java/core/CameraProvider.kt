/*
 * An interface with no members that camera providers can implement as a type marker.
 */
package core

interface CameraProvider
