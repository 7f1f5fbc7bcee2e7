/*
 * An empty marker interface; it adds no members to the types that implement it.
 */
package geometry

interface MatrixSource
