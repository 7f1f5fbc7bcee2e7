package bridge

import core.LeafHandler

/** A store whose handler composes the leaves handed to it (the library it comes from is not known). */
class TokenStore(@JvmField val handler: LeafHandler)
