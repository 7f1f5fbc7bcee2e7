package preview

/**
 * Surface callbacks of a texture view preview; the implementation keeps a surface texture that was
 * detached from the view.
 */
class TextureCallbacks(@JvmField val implementation: TextureImplementation)
