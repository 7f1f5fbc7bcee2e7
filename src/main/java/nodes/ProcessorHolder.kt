/*
 * Holds one nullable value of any type in a final field.
 */
package nodes

class ProcessorHolder(@JvmField val processor: Any?)
