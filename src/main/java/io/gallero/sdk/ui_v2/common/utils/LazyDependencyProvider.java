package io.gallero.sdk.ui_v2.common.utils;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfigurationKt;
import io.gallero.sdk.ui_v2.common.theme.GalleroThemeKt;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjectorKt;
import io.gallero.sdk_wrapper.SBWrapper;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

/**
 * $$providerId selects which object invoke returns; any other id takes the default branch.
 */
public final class LazyDependencyProvider implements Function0<Object> {
    public final int $$providerId;

    public LazyDependencyProvider(int providerId) {
        this.$$providerId = providerId;
    }

    @Override
    public final Object invoke() {
        switch (this.$$providerId) {
            case 0:
                return GalleroImageFetcherFactoryInjectorKt.createImageFetcherFactoryInjector();
            case 1:
                // Matches a single hyphen, slash or space.
                return Pattern.compile("[-/ ]");
            case 4:
                return BarcodeNativeConfigurationKt.createDefaultConfiguration();
            case 5:
                return GalleroThemeKt.createDefaultTheme();
            case 7:
                return ViewModelInjectorKt.createViewModelInjector();
            case 8:
                return SBWrapper.INSTANCE.buildGsonBuilder();
            case 9:
                return SBWrapper.INSTANCE.createThreadPool();
            default:
                // The other providers of the merged class (a dependency check, react-native-gesture-
                // handler's view manager specs and other libraries' lazy values) no caller makes.
                return null;
        }
    }
}
