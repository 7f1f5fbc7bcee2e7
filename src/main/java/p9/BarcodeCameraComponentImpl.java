/*
 * Builds its provider graph once, in the constructor. Module factories, two method references into
 * the SDK UI component and a dispatchers factory feed one provider per view model class. Those
 * providers go in a map, and the map feeds the view model factory provider that viewModelFactory
 * reads. The raw ValueProvider locals are why unchecked and rawtypes warnings are suppressed.
 */
package p9;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import R8.ValueProvider;

import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.di.components.BarcodeCameraComponent;
import io.gallero.sdk.ui_v2.barcode.di.components.BarcodeSDKUIComponent;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.barcode.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One screen's component, wired as Dagger wires one: each view model's factory is fed by the
 * module's configuration, the SDK's scanner factory and context, and the dispatchers; the view
 * model factory maps each view model class to its provider. Nothing is scoped.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BarcodeCameraComponentImpl implements BarcodeCameraComponent {
  private final ValueProvider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BarcodeCameraComponentImpl(BarcodeModule barcodeModule, ViewModelFactoryModule viewModelFactoryModule,
      DispatchersModule dispatchersModule, BarcodeSDKUIComponent barcodeSDKUIComponent) {
    // Both configuration providers come from barcodeModule and are shared by all three view model
    // providers below.
    ValueProvider configurationProvider =
        BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory.create(barcodeModule);
    ValueProvider nativeConfigurationProvider =
        BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory.create(barcodeModule);
    // These are method references, so the SDK UI component is asked again on every get rather than
    // once here.
    ValueProvider barcodeScannerFactoryProvider = barcodeSDKUIComponent::barcodeScannerFactory;
    ValueProvider contextProvider = barcodeSDKUIComponent::context;
    ValueProvider dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModule);
    // LinkedHashMap keeps insertion order. Each entry takes the same six inputs, so only the
    // factory class differs between the three view models.
    Map<Class<? extends ViewModel>, javax.inject.Provider> providers = new LinkedHashMap<>();
    providers.put(SingleScanningUseCaseViewModel.class, BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory.create(
        barcodeModule, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider));
    providers.put(MultipleScanningUseCaseViewModel.class, BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory.create(
        barcodeModule, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider));
    providers.put(FindAndPickUseCaseViewModel.class, BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory.create(
        barcodeModule, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider));
    // The lambda returns this one map on every get, and nothing copies it.
    ValueProvider mapProvider = () -> providers;
    // The factory provider is the only graph object kept as a field; every other provider lives
    // only through the references held by it.
    this.viewModelFactoryProvider = ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModule, mapProvider);
  }

  @Override
  public ViewModelProvider.Factory viewModelFactory() {
    // get runs on each call and nothing is cached in this class, so whether the same factory comes
    // back depends on the provider.
    return viewModelFactoryProvider.get();
  }
}
