/*
 * create returns an object whose type the interface leaves open.
 */
package provider

interface ObjectFactory {

    fun create(): Any
}
