/*
 * Supplies the coroutine dispatchers provider, always the shared DefaultDispatchersProvider
 * object.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules

import io.gallero.sdk.ui_v2.common.coroutines.DefaultDispatchersProvider
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider

class DispatchersModule {
    fun provideBarcodeCameraViewModel(): IDispatchersProvider = DefaultDispatchersProvider
}
