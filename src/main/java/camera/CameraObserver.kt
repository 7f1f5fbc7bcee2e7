/*
 * Marker interface with no members; it is the type that camera observers register under.
 */
package camera

interface CameraObserver
