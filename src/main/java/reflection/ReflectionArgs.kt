package reflection

/** The argument a reflective call passes before its listener. */
class ReflectionArgs(@JvmField val argument: Any?)
