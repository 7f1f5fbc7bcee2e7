/*
 * A JUnit runner built on RobolectricTestRunner that switches on content-provider installation in
 * each test's environment, then carries on with Robolectric's usual setup.
 */
package com.welvania.mobile

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as this app's host: like Android, it creates the manifest's content providers
 * (WorkManager's start-up among them) before the Application's onCreate.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
  override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
    val environment = (sandbox as AndroidSandbox).testEnvironment
    // The setter is looked up by name through reflection, so a missing method throws at run time.
    // It must run before super.beforeTest, which sets up the application.
    environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
    super.beforeTest(sandbox, method, bootstrappedMethod)
  }
}
