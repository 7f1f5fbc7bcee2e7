/*
 * Reports an in-app redeem result to the page in InAppPopup's static web view by running one of
 * two JavaScript calls.
 */
package app.push3;

public final class InAppRedeemRunnable implements Runnable {
    public final int code;
    public final boolean success;

    public InAppRedeemRunnable(boolean success, int code) {
        this.success = success;
        this.code = code;
    }


    @Override
    public void run() {
        // Example: success false with code 3 loads "javascript:InAppMessage.redeemFailure(3);".
        if (success) {
            ie.imobile.extremepush.ui.InAppPopup.webView
                    .loadUrl("javascript:InAppMessage.redeemSuccess();");
        } else {
            ie.imobile.extremepush.ui.InAppPopup.webView
                    .loadUrl("javascript:InAppMessage.redeemFailure(" + code + ");");
        }
    }
}
