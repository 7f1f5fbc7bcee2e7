// Stand-in for React Native's JavaModuleWrapper: how JavaScript calls a native module. Only the
// methods marked @ReactMethod (on the module or the spec it extends) are reachable, by name; a
// trailing Promise parameter is made here and returned to the caller.
package com.facebook.react.bridge

import java.lang.reflect.Method

class JavaModuleWrapper(val module: NativeModule) {
  val methods: Map<String, Method> =
      generateSequence<Class<*>>(module.javaClass) { it.superclass }
          .flatMap { it.declaredMethods.asSequence() }
          .filter { it.isAnnotationPresent(ReactMethod::class.java) }
          .associateBy { it.name }

  fun invoke(method: String, vararg args: Any?): PromiseImpl? {
    val target = methods[method]
        ?: throw NoSuchMethodException("${module.getName()}.$method is not exposed to JavaScript")
    val promise = if (target.parameterTypes.lastOrNull() == Promise::class.java) PromiseImpl() else null
    target.invoke(module, *(if (promise == null) args else arrayOf(*args, promise)))
    return promise
  }
}
