package io.gallero.sdk.ui_v2.common.utils;

import E9.B_2;
import E9.x;

import com.facebook.react.bridge.ModuleSpec;

import io.gallero.sdk.barcode_scanner.di.BarcodeDependencyCheck;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfigurationKt;
import io.gallero.sdk.ui_v2.common.theme.GalleroThemeKt;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjectorKt;
import io.gallero.sdk_wrapper.SBWrapper;

import java.util.regex.Pattern;

/**
 * $$providerId selects which object invoke returns; any id above 9 takes the default branch.
 */
public final class LazyDependencyProvider implements R9.a_2 {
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
            case 2:
                return BarcodeDependencyCheck.checkDependencies();
            case 3:
                return x.a;
            case 4:
                return BarcodeNativeConfigurationKt.createDefaultConfiguration();
            case 5:
                return GalleroThemeKt.createDefaultTheme();
            case 6:
                {
                    D9.h[] pairs = new D9.h[2];
                    ModuleSpec.Companion companion = ModuleSpec.Companion;
                    ModuleSpec rootViewSpec = companion.viewManagerSpec(new T6.a_2(18));
                    pairs[0] = new D9.h("RNGestureHandlerRootView", rootViewSpec);
                    ModuleSpec buttonSpec = companion.viewManagerSpec(new T6.a_2(19));
                    pairs[1] = new D9.h("RNGestureHandlerButton", buttonSpec);
                    // Keys are the view names the two specs are registered under; both entries go
                    // into one map.
                    return B_2.B(pairs);
                }
            case 7:
                return ViewModelInjectorKt.createViewModelInjector();
            case 8:
                return SBWrapper.newGsonBuilder();
            case 9:
                return SBWrapper.newThreadPool();
            default:
                return new b2.d_2(12);
        }
    }

    /**
     * Both arguments are ignored; this form always yields provider 3.
     */
    public LazyDependencyProvider(k6.e_2 unusedFirst, k6.d_2 unusedSecond) {
        this.$$providerId = 3;
    }
}
