/*
 * Immutable pair of an InAppManager and the message it should show, read by
 * InAppManager.showNextQueued.
 */
package push;

import ie.imobile.extremepush.api.model.Message;

public final class PendingPopup {
	public final InAppManager popup;
	public final Message message;
	
	public PendingPopup(InAppManager popup, Message message) {
		this.popup = popup;
		this.message = message;
	}
}
