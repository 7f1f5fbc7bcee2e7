/*
 * An InvocationHandler that runs callback whenever a method declared by the task's iface is
 * called. It ignores args and the call's arguments, and returns null for every call.
 */
package reflection

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** The listener of a [ReflectionTask]: runs [callback] when the task's interface is called back. */
class ProxyHandler(
    private val task: ReflectionTask,
    private val args: ReflectionArgs,
    private val callback: Runnable,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, arguments: Array<out Any?>?): Any? {
        if (method.declaringClass == task.iface) {
            callback.run()
        }
        return null
    }
}
