/*
 * Callback interface delivering purchased Notes together with a response code.
 */
package app.billing.callback;

import java.util.List;

import model.note.Note;

public interface PurchaseListCallback {

    void onPurchasesReceived(List<Note> purchases, int responseCode);
}
