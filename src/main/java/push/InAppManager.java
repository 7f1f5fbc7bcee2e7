/*
 * Coordinates in-app message popups: it queues PendingPopup entries, shows at most one at a time,
 * and re-creates or dismisses a popup when activities resume. setupShow builds a popup window
 * around a WebView that loads the message's in-app content. It fills InAppPopup's static fields
 * and records the popup per activity in dialogs. handleResume uses the resumed activity's class
 * name and multi-window state to decide between re-showing and dismissing. Both it and
 * handleCloseInApp end with showNextQueued.
 */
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
import ie.imobile.extremepush.ui.InAppPopup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public final class InAppManager {

    /**
     * Holds PendingPopup entries in arrival order; showNextQueued takes them from the head.
     */
    public LinkedList queue;

    public InAppPopup dialog;
    /**
     * Pairs of a weak activity reference and the InAppPopup built for it. This class only adds to
     * the list, and findDialog matches on the referenced activity.
     */
    public ArrayList dialogs;
    public WeakReference activityRef;

    /**
     * True while a popup counts as on screen; it blocks showNextQueued and is cleared by
     * handleCloseInApp or by a dismissal in handleResume.
     */
    public boolean showing;
    public static boolean pendingShow;
    public Message pendingMessage;
    public String targetActivityName;

    /**
     * When set, a change of multi-window mode on resume drops the queue, and a pending in-app is
     * dismissed instead of rebuilt.
     */
    public static boolean multiWindowTracking;

    public void showNextQueued() {
        // If no in-app is showing, show the first queued one
        if (!showing) {
            // poll returns null on an empty queue, so nothing happens then. The entry carries its
            // own InAppManager, so setupShow and the showing flag act on that manager, which may
            // differ from this one.
            PendingPopup pendingDialog = (PendingPopup) queue.poll();
            if (pendingDialog != null) {
                InAppManager popup = pendingDialog.popup;
                Activity activity = popup.activityRef == null ? null : (Activity) popup.activityRef.get();
                // An entry whose activity has been collected is dropped without being shown or
                // re-queued.
                if (activity != null) {
                    popup.setupShow(activity, pendingDialog.message, false);
                    popup.showing = true;
                }
            }
        }
    }

    /**
     * Linear search using equals on each referenced activity; entries whose activity was collected
     * never match, and null is returned when none does. activity must not be null.
     */
    public InAppPopup findDialog(Activity activity) {
        Pair<WeakReference, InAppPopup> pair = null;
        for (Object item : dialogs) {
            Pair<WeakReference, InAppPopup> dialog = (Pair<WeakReference, InAppPopup>) item;
            if (activity.equals(dialog.first.get())) {
                pair = dialog;
                break;
            }
        }
        InAppPopup dialog = null;
        if (pair != null) {
            dialog = pair.second;
        }
        return dialog;
    }

    public void setupShow(Activity activity, Message message, boolean fromPending) {
        // The weak reference is read back at once, so current is the same activity that was passed
        // in.
        Reference activityReference = new WeakReference<>(activity);
        Activity current = (Activity) activityReference.get();
        Logger2.logDebug("j", "PopupDialog ShowInApp");
        // These assignments overwrite InAppPopup's static state, so only one popup's state is held
        // at a time; a second call replaces the first call's WebView, message and root view.
        InAppPopup.showing = true;
        InAppPopup.showAgain = fromPending;
        InAppPopup.activityRef = new WeakReference<>(current);
        InAppPopup.message = message;
        InAppPopup.rootView = new WeakReference<>(current.findViewById(android.R.id.content));
        View view = current.getLayoutInflater().inflate(2131558571, null);
        (InAppPopup.webView = (WebView) view.findViewById(2131361907)).getSettings().setJavaScriptEnabled(true);
        InAppPopup.webView.loadUrl(message.inapp);
        WebView webView = InAppPopup.webView;
        int uiFlags = 0;
        webView.setBackgroundColor(0);
        InAppPopup.webView.setLayerType(1, null);
        ie.imobile.extremepush.ui.InAppWindow popup = new ie.imobile.extremepush.ui.InAppWindow(view, -1, -1);
        popup.shown = false;
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new ie.imobile.extremepush.ui.InAppDismissListener());
        // Remember the current system UI visibility and hide the system bars
        if (InAppPopup.rootView.get() != null) {
            // The current visibility is saved so it can be restored later. If the content view is
            // gone, 0 is saved and uiFlags stays 0, so the client gets no flags to apply.
            InAppPopup.savedSystemUiVisibility = ((View) InAppPopup.rootView.get()).getSystemUiVisibility();
            uiFlags = 4102;
        } else {
            InAppPopup.savedSystemUiVisibility = 0;
        }
        ie.imobile.extremepush.ui.InAppWebViewClient client = new ie.imobile.extremepush.ui.InAppWebViewClient(current, popup, uiFlags, message);
        InAppPopup.webView.setWebViewClient(client);
        InAppPopup shown = new InAppPopup(popup);
        // The pair uses the activity argument, so a later findDialog for that same activity
        // returns this popup.
        dialogs.add(new Pair(new WeakReference<>(activity), shown));
    }

    public void handleResume(Activity activity) {
        // The weak reference is refreshed on every resume before any other check, so later
        // dismissals read the newest activity.
        activityRef = new WeakReference<>(activity);
        boolean multiWindow = activity.isInMultiWindowMode();
        // If tracking is on and the mode differs from PushManager.initialized, the pending show
        // and the whole queue are discarded and the new mode is stored. This path returns early,
        // so pendingMessage is kept and showNextQueued is not called.
        if (multiWindowTracking && PushManager.initialized != multiWindow) {
            pendingShow = false;
            queue = new LinkedList<>();
            PushManager.initialized = multiWindow;
            return;
        }

        // Only the activity the in-app belongs to may show it again
        if (TextUtils.equals(targetActivityName, activity.getClass().getName())) {
            // pendingShow is cleared first, so one pending request re-shows at most once. An
            // existing popup for this activity is only marked showing. Otherwise the pending
            // message is rebuilt with fromPending true, unless multi-window tracking is on, when
            // the current in-app is dismissed instead.
            if (pendingShow) {
                pendingShow = false;
                InAppPopup dialog = findDialog(activity);
                if (dialog == null) {
                    if (pendingMessage != null && !showing) {
                        showing = true;
                        if (!multiWindowTracking) {
                            setupShow(activity, pendingMessage, true);
                        } else {
                            Activity current = (Activity) activityRef.get();
                            InAppPopup.dismissCurrent();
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
            // Resuming any other activity resets both flags, so a later resume of the target class
            // does not re-show until pendingShow is set again.
            InAppPopup.dismissCurrent();
            pendingShow = false;
            showing = false;
        }
        // Every path that gets here clears the pending message, so only the first matching resume
        // after it was set can use it.
        pendingMessage = null;
        showNextQueued();
    }

    @p8.i_2
    public void handleCloseInApp(CloseInAppEvent event) {
        showing = false;
        showNextQueued();
    }
}
