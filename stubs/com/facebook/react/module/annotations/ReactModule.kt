// Stand-in for React Native's ReactModule annotation: the name a native module is known by.
package com.facebook.react.module.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ReactModule(val name: String)
