/*
 * Dialog button handler that cancels its dialog whenever any button is clicked, whatever the
 * button index.
 */
package push;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener() {}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
