/*
 * Supplies Android framework objects to the dependency graph, all taken from the single
 * Application passed to the constructor. Each provider method asks that application again on every
 * call, so the context, managers and preferences it returns belong to the application rather than
 * to any activity. The factories in this package call these methods and reject null results.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import prefs.PreferencesHelper;

public class AndroidModule {

    /**
     * Held for the module's whole life; every provider below reads from it.
     */
    private final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    public Application providesApplication() {
        return application;
    }

    /**
     * The application itself serves as the Context, so anything injected with Context lives as
     * long as the process.
     */
    public Context providesContext() { return application; }

    public SharedPreferences providesSharedPreferences() {
        return PreferencesHelper.getSharedPreferences(application);
    }

    public DownloadManager providesDownloadManager() {
        // getSystemService can return null; the cast lets null through, and the factory's null
        // check then throws.
        return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public AssetManager providesAssetManager() {
        return application.getAssets();
    }

    public PackageManager providesPackageManager() { return application.getPackageManager(); }

    public Resources providesResources() { return application.getResources(); }

    public ActivityManager providesActivityManager() {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            return activityManager;
        }

        // Fails here with a descriptive message before a null could reach the factory's null
        // check.
        throw new UnsupportedOperationException("Could not retrieve ActivityManager");
    }

}
