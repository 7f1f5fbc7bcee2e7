/*
 * Lets code here name coil's Size without importing the coil package.
 */
package size

typealias Size = coil.size.Size
