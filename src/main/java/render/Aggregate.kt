package render

import core.LeafHandler

/** An aggregate whose handler composes the leaves handed to it (the library it comes from is not known). */
class Aggregate(@JvmField val handler: LeafHandler)
