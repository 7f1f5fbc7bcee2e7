/*
 * Describes a reflective call whose answer comes back through a dynamic proxy. ProxyCall holds the
 * listener interface, the target class and method, the receiver, and a ParamsFactory that builds
 * the parameter array from Args and converters. ProxyCallB's buildParams returns null where the
 * factory throws. ProxyHandler runs the completion Runnable for any method of the owner's listener
 * interface and returns null for every call.
 */
package proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** The arguments a reflective billing call is built from. */
class Args(@JvmField val values: List<Any?>)

/** Builds a reflective call's parameters from its arguments and their converters. */
fun interface ParamsFactory {
    fun create(args: Args, converters: ArrayList<*>): Array<Any?>
}

/**
 * A call of [targetMethod] of [targetClass] on [instance] (the Facebook SDK's billing client
 * wrapper) that answers through a proxy of [listenerInterface].
 */
open class ProxyCall(
    @JvmField val listenerInterface: Class<*>,
    @JvmField val targetClass: Class<*>,
    @JvmField val targetMethod: Method,
    @JvmField val instance: Any?,
    @JvmField val paramsFactory: ParamsFactory,
)

/** A ProxyCall whose parameters may not be buildable: buildParams(..) gives null then. */
class ProxyCallB(
    listenerInterface: Class<*>,
    targetClass: Class<*>,
    targetMethod: Method,
    instance: Any?,
    paramsFactory: ParamsFactory,
) : ProxyCall(listenerInterface, targetClass, targetMethod, instance, paramsFactory) {
    /**
     * runCatching turns any Throwable from the factory into null, so callers test for null instead
     * of catching.
     */
    fun buildParams(args: Args, converters: ArrayList<*>): Array<Any?>? =
        runCatching { paramsFactory.create(args, converters) }.getOrNull()
}

/**
 * The listener of a ProxyCall: a call back of its interface runs the completion, given as itself
 * (mode 0) or as the only element of an array (mode 1).
 */
class ProxyHandler(private val owner: ProxyCall, private val completion: Any, private val mode: Int) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, arguments: Array<out Any?>?): Any? {
        // Methods declared elsewhere, such as Object's, skip the completion. In mode 1 the
        // Runnable is element 0 of the array.
        if (method.declaringClass == owner.listenerInterface) {
            (if (mode == 1) (completion as Array<*>)[0] else completion).let { (it as Runnable).run() }
        }
        return null
    }
}
