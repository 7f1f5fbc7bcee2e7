// Stand-in for React Native's ReactActivityDelegate: sets the root view named after the main
// component as the activity's content, and makes the activity the React host's current one when it
// resumes.
package com.facebook.react;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ReactActivityDelegate {
    private final ReactActivity activity;
    private final @Nullable String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, @Nullable String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    public @Nullable String getMainComponentName() {
        return mainComponentName;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(activity);
        root.setContentDescription(mainComponentName);
        TextView label = new TextView(activity);
        label.setText(mainComponentName);
        label.setTextSize(24);
        root.addView(label);
        activity.setContentView(root);
    }

    protected void onResume() {
        ReactHost host = ((ReactApplication) activity.getApplication()).getReactHost();
        if (host != null) {
            host.onHostResume(activity);
        }
    }
}
