/*
 * Builds one ViewModelProvider over the given store. A null factory falls back to
 * NewInstanceFactory, which needs a public no-argument constructor, and the default creation
 * extras go to whichever factory is used.
 */
package viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/** ViewModelProvider over a store; without a factory, view models are made by their no-argument constructors. */
public final class ViewModelHolder {
    public final ViewModelProvider provider;

    public ViewModelHolder(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras defaultCreationExtras) {
        provider = new ViewModelProvider(store, factory != null ? factory : new ViewModelProvider.NewInstanceFactory(),
                defaultCreationExtras);
    }
}
