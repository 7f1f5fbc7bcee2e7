// Stand-in for React Native's ReactActivity: a FragmentActivity whose delegate shows the root view
// of the main component (the JavaScript bundle that would fill it is not part of this project) and
// tells the app's React host when it resumes.
package com.facebook.react;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public abstract class ReactActivity extends FragmentActivity {
    private ReactActivityDelegate delegate;

    protected @Nullable String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    /**
     * Null until onCreate in this stub; React Native's ReactActivity makes its delegate in its
     * constructor.
     */
    public ReactActivityDelegate getReactActivityDelegate() {
        return delegate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = createReactActivityDelegate();
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }
}
