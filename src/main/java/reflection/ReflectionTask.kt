package reflection

import java.lang.reflect.Method

/**
 * A call of [method] of [clazz] on [caller] that answers through a listener of interface [iface]
 * (the Facebook SDK's in-app-purchase billing client wrapper).
 */
class ReflectionTask(
    @JvmField val iface: Class<*>,
    @JvmField val clazz: Class<*>,
    @JvmField val method: Method,
    @JvmField val caller: Any?,
)
