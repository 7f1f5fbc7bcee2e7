// Stand-in for React Native Firebase (a React Native module; Firebase is not reachable here).
package io.invertase.firebase.config;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;

/** React Native Firebase's Remote Config module, with the lambda body the shrinker named d. */
public class UniversalFirebaseConfigModule {
    /** Sets the app's Remote Config defaults; Remote Config is not part of this build, so it only completes. */
    public static void d(HashMap<String, Object> defaults, FirebaseApp app, TaskCompletionSource<Void> source) {
        source.setResult(null);
    }
}
