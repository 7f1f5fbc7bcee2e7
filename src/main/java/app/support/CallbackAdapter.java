/*
 * Adapts one untyped delegate object to many callback, builder and factory interfaces by casting
 * it to whatever type each method needs. The constructor used fixes the delegate's runtime type,
 * so only the methods that match that type can be called; any other method fails on its cast. Many
 * methods just forward to the delegate. Others carry their own logic: geofence task completion,
 * location settings failure handling, HTTP response handling, drawer closing and watching a
 * loader's status. Static helpers turn date and time style enums into numeric codes and replace
 * characters in a StringBuilder.
 */
package app.support;

import B.A0_2;
import B.Q_2;
import B.m0_2;

import a0.r_2;
import a0.s0_2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.camera2.CaptureRequest;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ContentInfo;
import android.view.View;

import app.push2.PushManager;
import app.push3.GeofenceResponseHandler;

import androidx.appcompat.widget.Z0_2;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import b3.p_2;

import c2.t_2;

import coil.memory.MemoryCache;

import com.facebook.hermes.intl.JSRangeErrorException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.locks.ReadWriteLock;

import k0.J_2;

import o0.K_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONObject;

import push.Logger2;

import p1.E_2;

import v0.P_2;
import androidx.compose.runtime.State;

import v1.y_2;

import z.A_2;

public final class CallbackAdapter implements C3.h, E.a_2, OnCompleteListener, s0_2, Z0_2, androidx.core.view.c_2, t_2, p_2, Callback, OnFailureListener, i6.m_2, A_2 {
    /**
     * Set by a constructor and public, so it can be reassigned later; its runtime type decides
     * which methods work.
     */
    public Object delegate;

    /**
     * Stores the object as is; each interface method casts it at call time.
     */
    public CallbackAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * Checks every position against each candidate and replaces the first match, so the length
     * never changes. Example: "a-b_c" with chars {'-','_'} and '.' gives "a.b.c". An empty chars
     * array leaves the builder unchanged.
     */
    public static void replaceChars(StringBuilder sb, char[] chars, char replacement) {
        for (int i = 0; i < sb.length(); i++) {
            for (char candidate : chars) {
                if (sb.charAt(i) == candidate) {
                    sb.setCharAt(i, replacement);
                    break;
                }
            }
        }
    }

    /**
     * Maps ordinals 0 to 3 straight to codes 0 to 3. For ordinal 2 both earlier checks fail, code
     * becomes 2 and is returned; any ordinal above 3 throws JSRangeErrorException.
     */
    public static int toDateStyleCode(d6.e_2 dateStyle) throws JSRangeErrorException {
        int ordinal = dateStyle.ordinal();
        if (ordinal != 0) {
            int code = 1;
            if (ordinal != 1) {
                code = 2;
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return 3;
                    }
                    throw new JSRangeErrorException("Invalid DateStyle: ".concat(dateStyle.toString()));
                }
            }
            return code;
        }
        return 0;
    }

    /**
     * Uses the same ordinal-to-code mapping as toDateStyleCode: 0 to 3 map to themselves and any
     * other ordinal throws.
     */
    public static int toTimeStyleCode(d6.n_2 timeStyle) throws JSRangeErrorException {
        int ordinal = timeStyle.ordinal();
        if (ordinal != 0) {
            int code = 1;
            if (ordinal != 1) {
                code = 2;
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return 3;
                    }
                    throw new JSRangeErrorException("Invalid DateStyle: ".concat(timeStyle.toString()));
                }
            }
            return code;
        }
        return 0;
    }

    /**
     * The cast throws unless the delegate is a C4.e_2, and getClass fails on null; when the cast
     * succeeds, the result is always false.
     */
    @Override
    public boolean a() {
        ((C4.e_2) this.delegate).getClass();
        return false;
    }

    /**
     * Runs the n.a_2 delegate on the input and passes its result to E.k_2.c to get the returned
     * future.
     */
    @Override
    public ListenableFuture apply(Object obj) {
        return E.k_2.c(((n.a_2) this.delegate).apply(obj));
    }

    /**
     * The mode is ignored and nothing happens.
     */
    @Override
    public void b(int mode) {
    }

    /**
     * Builds the platform ContentInfo from the delegate builder, then wraps it in b3.h and that in
     * androidx.core.view.f_2.
     */
    @Override
    public androidx.core.view.f_2 build() {
        return new androidx.core.view.f_2(new b3.h(((ContentInfo.Builder) this.delegate).build()));
    }

    /**
     * Passes the three values straight to the C4.e_2 delegate; g, j and l below forward the same
     * way.
     */
    @Override
    public long c(r_2 first, r_2 second, r_2 third) {
        return ((C4.e_2) this.delegate).c(first, second, third);
    }

    /**
     * Adds e5.b_2.f(bitmap) as a fourth argument before handing the entry to the C3.g_2 delegate.
     */
    @Override
    public void d(MemoryCache.Key key, Bitmap bitmap, Map map) {
        ((C3.g_2) this.delegate).d(key, bitmap, map, e5.b_2.f(bitmap));
    }

    @Override
    public int e(Object obj) {
        // Casts the argument to i6.c_2 and passes b.x() from it to the delegate's e, not the
        // object itself.
        return ((i6.m_2) this.delegate).e(((i6.c_2) obj).b.x());
    }

    @Override
    public void f(Uri uri) {
        J0.a_2.x((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public r_2 g(long timeNanos, r_2 first, r_2 second, r_2 third) {
        return ((C4.e_2) this.delegate).g(timeNanos, first, second, third);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // Gets the statics object from the factory delegate and converts it through qa.a_2.c into
        // the boundary interface type; the converter and WebView methods below follow the same
        // pattern.
        return (StaticsBoundaryInterface) qa.a_2.c(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) qa.a_2.c(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    @Override
    public r_2 j(long timeNanos, r_2 first, r_2 second, r_2 third) {
        return ((C4.e_2) this.delegate).j(timeNanos, first, second, third);
    }

    @Override
    public WebViewProviderBoundaryInterface k(android.webkit.WebView app) {
        // Has the factory create a provider for the given WebView, then converts it the same way.
        return (WebViewProviderBoundaryInterface) qa.a_2.c(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(app));
    }

    @Override
    public r_2 l(r_2 first, r_2 second, r_2 third) {
        return ((C4.e_2) this.delegate).l(first, second, third);
    }

    /**
     * Returns the delegate itself, which must be an m0_2.
     */
    @Override
    public m0_2 m() {
        return (m0_2) this.delegate;
    }

    @Override
    public String[] n() {
        // Returns the feature names straight from the factory, with no conversion.
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    /**
     * When the loader's b() reports status 1, returns an x1.j_2 built with true and registers
     * nothing. Otherwise creates a state holding FALSE, wraps it with this adapter in an x1.f_2
     * callback, and either queues or posts that callback under the loader's write lock, so the
     * status check and the action happen as one step for code that takes the same lock.
     */
    public State observeState() {
        m2.i_2 loader = m2.i_2.a();
        if (loader.b() == 1) {
            return new x1.j_2(true);
        }
        ParcelableSnapshotMutableState state = v0.d_2.I(Boolean.FALSE, P_2.f);
        x1.f_2 callback = new x1.f_2(state, this);
        ((ReadWriteLock) loader.a).writeLock().lock();
        // The finally block releases the write lock even if the add or the post throws.
        try {
            // Any status other than 1 or 2 adds the callback to loader.b.
            if (loader.c != 1 && loader.c != 2) {
                loader.b.add(callback);
            } else {
                // Already settled: notify the callback on the loader's handler
                Handler handler = loader.d;
                int status = loader.c;
                // The single callback goes into a list because D7.c_2 takes a list of callbacks
                // plus the status.
                List callbacks = Arrays.asList(new x1.f_2[]{callback});
                handler.post(new D7.c_2(callbacks, status, null));
            }
        } finally {
            ((ReadWriteLock) loader.a).writeLock().unlock();
        }
        // The state is returned at once, still FALSE; the callback built above holds the same
        // instance.
        return state;
    }

    /**
     * On success, logs how many geofences were sent. If fallback locations are stored, it copies
     * them into locations when none exist yet. It then clears the fallback entry if b_2.g allows
     * it. On failure it only logs the count. Any exception is logged and not rethrown.
     */
    @Override
    public void onComplete(Task task) {
        GeofenceResponseHandler geofenceRequest = (GeofenceResponseHandler) this.delegate;
        try {
            if (task.isSuccessful()) {
                Logger2.logDebug("LocationsResponseHandler", geofenceRequest.geofences.size() + " geofences added");
                if (com.facebook.imagepipeline.nativecode.b_2.getFallbackLocations((Context) PushManager.appContextRef.get()) != null) {
                    // Existing locations are never overwritten; the fallback only fills an empty
                    // value.
                    if (com.facebook.imagepipeline.nativecode.b_2.getLocations((Context) PushManager.appContextRef.get()) == null) {
                        com.facebook.imagepipeline.nativecode.b_2.setLocations((Context) PushManager.appContextRef.get(), com.facebook.imagepipeline.nativecode.b_2.getFallbackLocations((Context) PushManager.appContextRef.get()));
                    }
                    Context context = (Context) PushManager.appContextRef.get();
                    // The fallback entry is cleared only when g(context) is true; otherwise it
                    // stays stored.
                    if (com.facebook.imagepipeline.nativecode.b_2.g(context)) {
                        SharedPreferences.Editor editor = com.facebook.imagepipeline.nativecode.b_2.F(context).edit();
                        // Putting null for a key removes it in SharedPreferences, and apply writes
                        // it in the background.
                        editor.putString("SHARED_FALLBACK_LOCATIONS", null);
                        editor.apply();
                    }
                }
            } else {
                Logger2.logDebug("LocationsResponseHandler", geofenceRequest.geofences.size() + " geofences not added");
            }
        } catch (Exception e) {
            Logger2.logException("LocationsResponseHandler", e);
        }
    }

    /**
     * Picks a reaction from the ApiException status code; exc must be an ApiException, or the cast
     * throws.
     */
    @Override
    public void onFailure(Exception exc) {
        c4.d_2 internalError = c4.d_2.INTERNAL_ERROR;
        c4.b_2 locationProvider = (c4.b_2) this.delegate;
        c4.c_2 listener = locationProvider.c;
        ReactApplicationContext reactApplicationContext = locationProvider.a;
        int statusCode = ((ApiException) exc).getStatusCode();
        // Status 6 is RESOLUTION_REQUIRED in Play services, so the user can be shown a dialog to
        // change the settings.
        if (statusCode == 6) {
            c4.g_2 options = locationProvider.f;
            boolean showDialog = options.g;
            boolean forceRequest = options.h;
            boolean locationEnabled = z.d_2.i(reactApplicationContext);
            // With the dialog turned off, a forced request with location on calls g() anyway.
            // Otherwise location off reports POSITION_UNAVAILABLE, and location on but not forced
            // reports SETTINGS_NOT_SATISFIED.
            if (!showDialog) {
                if (forceRequest && locationEnabled) {
                    locationProvider.g();
                    return;
                } else {
                    listener.onLocationError(locationProvider, !locationEnabled ? c4.d_2.POSITION_UNAVAILABLE : c4.d_2.SETTINGS_NOT_SATISFIED, null);
                    return;
                }
            }
            try {
                ResolvableApiException resolvableApiException = (ResolvableApiException) exc;
                Activity currentActivity = reactApplicationContext.getCurrentActivity();
                // A dialog needs an Activity to start from, so a detached context reports
                // INTERNAL_ERROR with an explanatory message.
                if (currentActivity == null) {
                    listener.onLocationError(locationProvider, internalError, "Tried to open location dialog while not attached to an Activity.");
                    return;
                } else {
                    // A random request code from 0 to 9999 is stored in e and used for the
                    // resolution request.
                    locationProvider.e = new Random().nextInt(10000);
                    resolvableApiException.startResolutionForResult(currentActivity, locationProvider.e);
                    return;
                }
            } catch (IntentSender.SendIntentException | ClassCastException resolutionError) {
                listener.onLocationError(locationProvider, internalError, null);
                return;
            }
        }
        // Status 8502 with airplane mode on still goes ahead with g() if the GPS provider is
        // enabled.
        if (statusCode == 8502 && Settings.Global.getInt(reactApplicationContext.getContentResolver(), "airplane_mode_on", 0) != 0) {
            boolean gpsEnabled = false;
            try {
                // Any error while reading the provider state leaves gpsEnabled false, so the code
                // falls through to the error.
                gpsEnabled = ((LocationManager) reactApplicationContext.getSystemService("location")).isProviderEnabled("gps");
            } catch (Exception ignored) {
            }
            if (gpsEnabled) {
                locationProvider.g();
                return;
            }
        }
        // Every other status, or 8502 without GPS, ends in SETTINGS_NOT_SATISFIED.
        listener.onLocationError(locationProvider, c4.d_2.SETTINGS_NOT_SATISFIED, null);
    }

    /**
     * Parses the body's code field as an integer. For code 200 with e5.b_2.s(body) false, it
     * merges the pending params with c7.a_2.l(ref) and passes them to c7.a_2.o. For code 200 with
     * s true, it only sets c7.a_2.c to false. Any other code goes to onFailure with a null
     * exception. Bad JSON, a missing code or a non-numeric code throws, and is logged with the
     * request.
     */
    @Override
    public void onResponse(Call call, Response response) {
        try {
            // string() consumes the response body, so it is read once and kept for both the JSON
            // parse and the s check.
            String body = response.body().string();
            if (Integer.parseInt(new JSONObject(body).getString("code")) == 200) {
                E.j_2 pending = (E.j_2) this.delegate;
                if (!e5.b_2.s(body)) {
                    TreeMap treeMap = new TreeMap();
                    Map params = (Map) pending.c;
                    WeakReference weakReference = (WeakReference) pending.b;
                    // Pending params go in first, so entries from c7.a_2.l with equal keys replace
                    // them; the TreeMap keeps keys sorted.
                    treeMap.putAll(params);
                    treeMap.putAll(c7.a_2.l(weakReference));
                    c7.a_2.o(weakReference, treeMap, null, null, -1);
                    return;
                }
                c7.a_2.c = false;
                return;
            }
            // Any other code is handled like a failed request
            onFailure(call, null);
        } catch (Exception e) {
            Logger2.logDebug("LogResponseHandler", "request failed :" + call.request().toString() + "\t" + e.toString());
        }
    }

    /**
     * Builds the same merged, sorted map as the 200 path and calls c7.a_2.o. The exception is
     * ignored, and it is null when onResponse calls this method.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        TreeMap treeMap = new TreeMap();
        E.j_2 pending = (E.j_2) this.delegate;
        treeMap.putAll((Map) pending.c);
        WeakReference weakReference = (WeakReference) pending.b;
        treeMap.putAll(c7.a_2.l(weakReference));
        c7.a_2.o(weakReference, treeMap, null, null, -1);
    }

    public void reset() {
    }

    /**
     * Closes the drawer for this view only if it is open and its lock mode is not 2, which is
     * LOCK_MODE_LOCKED_OPEN. Returns true only when it asked the drawer to close.
     */
    @Override
    public boolean perform(View view, c2.l_2 arguments) {
        androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) this.delegate;
        if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view);
        return true;
    }

    /**
     * Converts the camera2 key into a B.c_2 option through r.a_2.j and sets it on the m0_2
     * delegate with REQUIRED priority.
     */
    public void setCaptureOption(CaptureRequest.Key key, Object value) {
        B.c_2 option = r.a_2.j(key);
        ((m0_2) this.delegate).n(option, Q_2.REQUIRED, value);
    }

    @Override
    public void setExtras(Bundle extras) {
        J0.a_2.y((ContentInfo.Builder) this.delegate, extras);
    }

    @Override
    public void setFlags(int flags) {
        J0.a_2.w((ContentInfo.Builder) this.delegate, flags);
    }

    /**
     * Runs K_2.a with the position, pointer, selecting flag and source, with both other flags
     * false. If E_2.b of that result is true it sets Cursor mode, otherwise Selection.
     */
    public void updateSelectionMode(y_2 pos, long pointerId, boolean isSelecting, com.solmevio.maps.h source) {
        K_2 selectionController = (K_2) this.delegate;
        selectionController.n(E_2.b(K_2.a(selectionController, pos, pointerId, isSelecting, false, source, false)) ? J_2.Cursor : J_2.Selection);
    }

    /**
     * Always returns null; the key is never looked up.
     */
    @Override
    public C3.b_2 z(MemoryCache.Key key) {
        return null;
    }

    /**
     * Variant 26 stores the target AE FPS range of AeFpsRangeLegacyQuirk, or null when quirks.b
     * returns no such quirk. Every other variant stores whatever quirks.b returns for
     * IncorrectJpegMetadataQuirk.
     */
    public CallbackAdapter(A0_2 quirks, int variant) {
        switch (variant) {
            case 26:
                AeFpsRangeLegacyQuirk aeFpsRangeLegacyQuirk = (AeFpsRangeLegacyQuirk) quirks.b(AeFpsRangeLegacyQuirk.class);
                this.delegate = aeFpsRangeLegacyQuirk == null ? null : aeFpsRangeLegacyQuirk.getTargetAeFpsRange();
                break;
            default:
                this.delegate = (IncorrectJpegMetadataQuirk) quirks.b(IncorrectJpegMetadataQuirk.class);
                break;
        }
    }

    /**
     * Variant 23 stores m0_2.j(); any other variant stores a new v5.c_2 built with 17.
     */
    public CallbackAdapter(int variant) {
        switch (variant) {
            case 23:
                this.delegate = m0_2.j();
                break;
            default:
                this.delegate = new v5.c_2(17);
                break;
        }
    }

    /**
     * Only the delegate is kept; parent is not stored.
     */
    public CallbackAdapter(i6.g_2 parent, i6.m_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null, so methods that call into it fail until the public field is set.
     */
    public CallbackAdapter() {
    }

    /**
     * Stores what J0.a_2.m makes from the clip and source; the content methods above cast it to
     * ContentInfo.Builder.
     */
    public CallbackAdapter(ClipData clipData, int source) {
        this.delegate = J0.a_2.m(clipData, source);
    }
}
