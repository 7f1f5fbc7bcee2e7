/*
 * Binder interface for sending a client id together with invalidated table names; its method
 * declares no RemoteException.
 */
package app.runtime;

import android.os.IInterface;

public interface MultiInstanceInvalidationService extends IInterface {
         String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

        void broadcastInvalidation(int clientId, String[] invalidatedTablesNames);
    }
