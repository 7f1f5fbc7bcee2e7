/*
 * Supplier of values chosen by the int given at construction, which selects one branch of invoke;
 * each call runs that branch again. The branches cover constants, error-message strings, a disk
 * cache sized from the free volume and an HTTP client wrapper. Others look up SQLiteDatabase and
 * JSPointerDispatcher methods by reflection and yield null when the platform lacks them. The only
 * field is kind, so invoke keeps no state between calls.
 */
package app.runtime;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.StatFs;
import android.view.MotionEvent;

import androidx.work.impl.WorkDatabase_Impl;

import com.facebook.react.DebugCorePackage;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests;
import com.facebook.react.uimanager.JSPointerDispatcher;
import com.facebook.react.uimanager.ReactYogaConfigProvider;
import com.facebook.react.uimanager.YogaNodePool;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.swmansion.rnscreens.utils.ScreenDummyLayoutHelper;

import io.gallero.sdk.ui_v2.barcode.common.BarcodeScannerContentKt;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

public final class LazyProvider implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Branch selector read by invoke; it is final, so one instance always yields the same branch.
     */
    public final int kind;

    public LazyProvider(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Shared result for the reflective branches 8, 9 and 19; it stays null whenever their
        // lookup fails.
        Method method = null;



            switch (kind) {
                case 0: {
                    return Boolean.TRUE;
                }
                case 1: {
                    // Reading this static field makes sure ScreenDummyLayoutHelper is initialized
                    // before the message string is returned.
                    I8.d_2 companion = ScreenDummyLayoutHelper.o;
                    return "[RNScreens] Context was null-ed before dummy layout was initialized";
                }
                case 2: {
                    I8.d_2 companion = ScreenDummyLayoutHelper.o;
                    return "[RNScreens] ReactContext missing in onHostResume! This should not happen.";
                }
                case 3: {
                    I8.d_2 companion = ScreenDummyLayoutHelper.o;
                    return "[RNScreens] Attempt to require missing react context";
                }
                case 4: {
                    oa.z_2 system = oa.r_2.a;
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = ca.K_2.a;
                    ja.d_2 options = ja.d_2.c;
                    // The cache directory is coil3_disk_cache resolved under oa.r_2.b, and maxSize
                    // starts at 10485760 bytes (10 MiB) as the fallback.
                    oa.D_2 cacheDir = oa.r_2.b.e("coil3_disk_cache");
                    long maxSize = 10485760L;
                    try {
                        File file = cacheDir.toFile();
                        // The result of mkdir is ignored, so an existing directory is fine; StatFs
                        // then measures the volume that holds it.
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs fs = new StatFs(absolutePath);
                        long blockCountLong = fs.getBlockCountLong();
                        // 2% of the volume, kept between 10 MB and 250 MB
                        long size = (long) (0.02 *
                                (fs.getBlockSizeLong() * blockCountLong));
                        // Worked example: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000
                        // bytes, and 2% of that is 81,920,000, which lies between the two bounds
                        // passed here. A 100 MB volume would give 2,000,000, which is below the
                        // lower bound.
                        maxSize = D.h.f(size, 10485760L,
                                262144000L);
                    } catch (Exception ignored) {
                    }
                    // Any exception while creating the directory or reading StatFs leaves maxSize
                    // at the 10 MiB default, and the cache is still built.
                    return new L3.i_2(maxSize, options, system, cacheDir);
                }
                case 5: {
                    return ReactNativeFeatureFlags.a();
                }
                case 6: {
                    return ReactNativeFeatureFlagsForTests.a();
                }
                case 7: {
                    return R3.c_2.a;
                }
                case 8: {
                    try {
                        // getThreadSession is fetched with getDeclaredMethod, which also sees
                        // non-public members, and then made accessible. Any Throwable, including a
                        // missing method or refused access, leaves the result null.
                        Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                        declaredMethod.setAccessible(true);
                        method = declaredMethod;
                    } catch (Throwable ignored) {
                    }
                    return method;
                }
                case 9: {
                    try {
                        // T2.c_2.d is read as a kotlin Lazy holding a Method. The return type of
                        // that Method is then searched for a four-argument beginTransaction
                        // overload.
                        Method value = (Method) ((Lazy) T2.c_2.d).getValue();
                        if (value != null) {
                            Class returnType = (Class) value.getReturnType();
                            if (returnType != null) {
                                method = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                    // The result is null when the lazy value is null, when that type lacks the
                    // overload, or when anything throws along the way.
                    return method;
                }

                case 10: {
                    // Each call builds a new OkHttpClient with default settings and wraps it in
                    // U3.b_2.
                    OkHttpClient client = new OkHttpClient();
                    return new U3.b_2(client);
                }
                case 11: {
                    Iterator iterator;
                    try {
                        iterator = Arrays.asList(new U3.c_2()).iterator();
                    } catch (Throwable e) {
                        // A failure while building the one-element list is rethrown as
                        // ServiceConfigurationError, the error type java.util.ServiceLoader uses,
                        // and the original cause is kept.
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return ma.k_2.s(Z9.i_2.D(Z9.i_2.y(iterator)));
                }
                case 12: {
                    Iterator iterator;
                    try {
                        iterator = Arrays.asList(new Y3.a_2()).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    // Same steps as kind 11, with a single Y3.a_2 element in place of U3.c_2.
                    return ma.k_2.s(Z9.i_2.D(Z9.i_2.y(iterator)));
                }
                case 13: {
                    return DebugCorePackage.b();
                }

                case 14: {
                    return UiThreadUtil.a();
                }
                case 15: {
                    return ReactYogaConfigProvider.a();
                }
                case 16: {
                    return YogaNodePool.a();
                }
                case 17: {
                    return new k3.f_2();
                }
                case 18: {
                    return new f6.d_2();
                }
                case 19: {
                    try {
                        Class[] cls = new Class[] {
                                MotionEvent.class,
                                EventDispatcher.class,
                                boolean.class
                        };

                        // The three-argument handleMotionEvent(MotionEvent, EventDispatcher,
                        // boolean) is tried first; getMethod finds only public methods, inherited
                        // ones included.
                        method = JSPointerDispatcher.class.getMethod("handleMotionEvent", (Class[]) cls);
                    } catch (NoSuchMethodException e) {
                        try {
                            Class[] clss;
                            clss = new Class[]{
                                    MotionEvent.class,
                                    EventDispatcher.class
                            };

                            // Falls back to the two-argument form; if neither form exists, method
                            // stays null.
                            method = JSPointerDispatcher.class.getMethod("handleMotionEvent", (Class[]) clss);
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                    return method;
                }
                // Kinds 20 to 29 were no-argument lambdas of the scanner SDK (a lazy value of its
                // set-up, a self-disposing holder, remembered values of the scanner content and the
                // info dialog). Of these the screen as written holds only the hint's first size;
                // the others no caller makes.
                case 20: {
                    return null;
                }


                case 21: {
                    return null;
                }
                case 22: {
                    // This is the only branch from 20 to 28 that yields a value; those others, and
                    // any kind below 0 or above 28, give null.
                    return BarcodeScannerContentKt.initialBottomHintSize();
                }
                case 23: {
                    return null;
                }
                case 24: {
                    return null;
                }
                case 25: {
                    return null;
                }
                case 26: {
                    return null;
                }
                case 27: {
                    return null;
                }
                case 28: {
                    return null;
                }
                default:
                    return null;
            }

    }

    /**
     * The database argument is not stored. This constructor only fixes kind at 17, so invoke
     * returns a new k3.f_2 each time.
     */
    public LazyProvider(WorkDatabase_Impl database) {
        this.kind = 17;
    }
}
