package push;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import app.push2.PushManager;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.CloseInAppEvent;
import ie.imobile.extremepush.ui.j_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public final class InAppManager {

    public LinkedList queue;

    public j_2 dialog;
    public ArrayList dialogs;
    public WeakReference activityRef;

    public boolean showing;
    public static boolean pendingShow;
    public Message pendingMessage;
    public String targetActivityName;

    public static boolean multiWindowTracking;

    public void showNextQueued() {
        // If no in-app is showing, show the first queued one
        if (!showing) {
            PendingPopup pendingDialog = (PendingPopup) queue.poll();
            if (pendingDialog != null) {
                InAppManager popup = pendingDialog.popup;
                Activity activity = popup.activityRef == null ? null : (Activity) popup.activityRef.get();
                if (activity != null) {
                    popup.setupShow(activity, pendingDialog.message, false);
                    popup.showing = true;
                }
            }
        }
    }

    public j_2 findDialog(Activity activity) {
        Pair<WeakReference, j_2> pair = null;
        for (Object item : dialogs) {
            Pair<WeakReference, j_2> dialog = (Pair<WeakReference, j_2>) item;
            if (activity.equals(dialog.first.get())) {
                pair = dialog;
                break;
            }
        }
        j_2 dialog = null;
        if (pair != null) {
            dialog = pair.second;
        }
        return dialog;
    }

    public void setupShow(Activity activity, Message message, boolean fromPending) {
        Reference activityReference = new WeakReference<>(activity);
        Activity current = (Activity) activityReference.get();
        Logger2.logDebug("j", "PopupDialog ShowInApp");
        j_2.k = true;
        j_2.j = fromPending;
        j_2.i = new WeakReference<>(current);
        j_2.b = message;
        j_2.t = new WeakReference<>(current.findViewById(android.R.id.content));
        View view = current.getLayoutInflater().inflate(2131558571, null);
        (j_2.n = (WebView) view.findViewById(2131361907)).getSettings().setJavaScriptEnabled(true);
        j_2.n.loadUrl(message.inapp);
        WebView webView = j_2.n;
        int uiFlags = 0;
        webView.setBackgroundColor(0);
        j_2.n.setLayerType(1, null);
        ie.imobile.extremepush.ui.h popup = new ie.imobile.extremepush.ui.h(view, -1, -1);
        popup.a = false;
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new ie.imobile.extremepush.ui.d_2());
        // Remember the current system UI visibility and hide the system bars
        if (j_2.t.get() != null) {
            j_2.m = ((View) j_2.t.get()).getSystemUiVisibility();
            uiFlags = 4102;
        } else {
            j_2.m = 0;
        }
        ie.imobile.extremepush.ui.e_2 client = new ie.imobile.extremepush.ui.e_2(current, popup, uiFlags, message);
        j_2.n.setWebViewClient(client);
        j_2 shown = new j_2(popup);
        dialogs.add(new Pair(new WeakReference<>(activity), shown));
    }

    public void handleResume(Activity activity) {
        activityRef = new WeakReference<>(activity);
        boolean multiWindow = activity.isInMultiWindowMode();
        if (multiWindowTracking && PushManager.initialized != multiWindow) {
            pendingShow = false;
            queue = new LinkedList<>();
            PushManager.initialized = multiWindow;
            return;
        }

        // Only the activity the in-app belongs to may show it again
        if (TextUtils.equals(targetActivityName, activity.getClass().getName())) {
            if (pendingShow) {
                pendingShow = false;
                j_2 dialog = findDialog(activity);
                if (dialog == null) {
                    if (pendingMessage != null && !showing) {
                        showing = true;
                        if (!multiWindowTracking) {
                            setupShow(activity, pendingMessage, true);
                        } else {
                            Activity current = (Activity) activityRef.get();
                            j_2.d();
                            pendingShow = false;
                            showing = false;
                        }
                    }
                } else {
                    showing = true;
                }
            }
        } else {
            // Dismiss the in-app when another activity resumes
            Activity activityToClose = (Activity) activityRef.get();
            j_2.d();
            pendingShow = false;
            showing = false;
        }
        pendingMessage = null;
        showNextQueued();
    }

    @p8.i_2
    public void handleCloseInApp(CloseInAppEvent event) {
        showing = false;
        showNextQueued();
    }
}
