/*
 * Binder interface, tagged by a descriptor built by turning each $ into a dot, whose one method
 * receives the names of invalidated tables.
 */
package app.runtime;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
         String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

        void onTablesInvalidated(String[] invalidatedTablesNames) throws RemoteException;
    }
