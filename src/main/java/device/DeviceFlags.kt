/*
 * Exposes one read-only boolean; each implementation decides how to compute it.
 */
package device

/** A feature flag of the device. */
interface DeviceFlags {
    val isEnabled: Boolean
}
