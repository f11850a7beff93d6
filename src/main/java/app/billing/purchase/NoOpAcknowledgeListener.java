/*
 * Acknowledgement listener whose constructor and callback ignore their arguments and do nothing.
 */
package app.billing.purchase;

import c.a.a.a.s;

public class NoOpAcknowledgeListener implements c.a.a.a.b_2 {

    public NoOpAcknowledgeListener(BillingHelper billingHelper) {

    }

    @Override
    public void a(s billingResult) {

    }
}
