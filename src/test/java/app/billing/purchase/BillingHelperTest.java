/*
 * Launches MainActivity and checks that the stored AppMode stays at its default of 523. Three
 * actions are tried: restoring purchases at start, clicking the purchase menu item, and passing
 * the helper a purchase list whose JSON names the helper's sku.
 */
package app.billing.purchase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.selreno.NoteMe.Activities.MainActivity;
import com.selreno.NoteMe.Storage.NotesDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import c.a.a.a.l;
import c.a.a.a.s;
import c.a.a.a.u;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    MainActivity main;

    @Before
    public void start() {
        // Drops any NotesDB instance left by an earlier test before the activity loads notes.
        NotesDB.instance = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    int appMode() {
        // 523 is both the default and the expected value, so these checks pass whether AppMode is
        // unset or stored as 523. Any other stored mode fails them. NoteDetailsTest shows the ad
        // in mode 523.
        return PreferenceManager.getDefaultSharedPreferences(main).getInt("AppMode", 523);
    }

    @Test
    public void restoreAndRemoveAdsLeaveAppUnpaidWithoutBillingService() {
        l client = (l) main.billingHelper.billingClient;
        assertEquals(0, client.a);
        assertNotNull(client.i);
        assertEquals(523, appMode());
        shadowOf(main).clickMenuItem(1);
        // The purchase flow starts no activity here.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(523, appMode());
    }

    @Test
    public void unverifiedPurchaseLeavesAppUnpaid() throws Exception {
        s.b_2 ok = s.a();
        ok.a = 0;
        String json = "{\"productId\":\"" + main.billingHelper.sku + "\",\"purchaseState\":0,\"purchaseToken\":\"t\"}";
        main.billingHelper.a(ok.a(), Collections.singletonList(new u(json, "c2lnbmF0dXJl")));
        assertEquals(523, appMode());
    }
}
