/*
 * Callback interface delivering one Note when a purchase is received.
 */
package app.billing.callback;

import model.note.Note;

public interface PurchaseCallback {

    void onPurchaseReceived(Note note);
}
