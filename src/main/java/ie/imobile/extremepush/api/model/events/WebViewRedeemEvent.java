/*
 * Immutable event naming the action to redeem.
 */
package ie.imobile.extremepush.api.model.events;

/**
 * Bus event: the in-app page asked to redeem an action.
 */
public class WebViewRedeemEvent {
    public final String mActionId;

    public WebViewRedeemEvent(String mActionId) {
        this.mActionId = mActionId;
    }
}
