/*
 * Buys and restores a single in-app product, the configured sku. launchPurchaseFlow queries
 * details for the "inapp" type. For the matching entry, it builds a buy intent and starts
 * ProxyBillingActivity. restorePurchases binds the Play Store billing service if needed; once its
 * listener sees code 0, it scans owned purchases. That path and the update callback a(s, List<u>)
 * store AppMode 599 only for entries whose product id is sku and whose signed data passes
 * verifyPurchase. launchPurchaseFlow reports t.m unless clientImpl.b() already holds, and only
 * restorePurchases starts a connection, so restorePurchases has to run first.
 */
package app.billing.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import c.a.a.a.c_2;
import c.a.a.a.d;
import c.a.a.a.f;
import c.a.a.a.g;
import c.a.a.a.j;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.n;
import c.a.a.a.o;
import c.a.a.a.p;
import c.a.a.a.q;
import c.a.a.a.r;
import c.a.a.a.s;
import c.a.a.a.t;
import c.a.a.a.u;
import c.a.a.a.v;
import c.a.a.a.w;
import c.a.a.a.x;

import com.android.billingclient.api.ProxyBillingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingHelper implements v {
    /**
     * Class.toString gives "class " followed by the fully qualified name, and that string is used
     * as the log tag for verification errors.
     */
    public String logTag = BillingHelper.class.toString();
    public Activity activity;
    public Context context;
    /**
     * Built in the constructor as an l; every method casts it back to l, so assigning another d
     * implementation would break them all.
     */
    public d billingClient;
    /**
     * The one product id this helper buys and accepts; purchases with any other product id are
     * skipped.
     */
    public String sku;

    public BillingHelper(Context context, Activity activity, String sku) {
        this.activity = activity;
        this.context = context;
        this.sku = sku;

        // The client below is built from the context, so a null one is rejected; activity and sku
        // are stored unchecked.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Passes this helper as the final argument, which is how purchase updates reach a(s,
        // List<u>).
        billingClient = new l(context, 0, 0, true, this);
    }

    /**
     * Requests details for sku as an "inapp" item; the anonymous x listener launches the buy flow
     * for the matching entry. Outcomes go to that listener or to clientImpl, never back to the
     * caller.
     */
    public void launchPurchaseFlow() {
        List<String> skuList = new ArrayList<>();
        skuList.add(this.sku);
        // The single-element list is copied into the ArrayList that f is given below.
        ArrayList<String> skusList = new ArrayList<>(skuList);
        d billingClient = this.billingClient;
        x listener = new x() {
            @Override
            public void a(s billingResult, List<w> skuDetailsList) {

                // A non-zero code or a null list ends the flow silently, which is how failures
                // passed in from the outer part end.
                if(billingResult.a == 0 && skuDetailsList!=null){
                    for(w skuDetails : skuDetailsList){
                        String sku = skuDetails.b.optString("productId");
                        // Only entries whose productId equals the configured sku are bought; if
                        // several match, each one starts its own flow.
                        if(sku.equals(BillingHelper.this.sku)){

                            // Fixed parameters: nothing to replace, no account id, not VR,
                            // proration 0, no developer id, so the replacement and extra-parameter
                            // gates below pass on any client.
                            r params = new r();
                            params.a = skuDetails;
                            params.b = null;
                            params.c = null;
                            params.d = false;
                            params.e = 0;
                            params.f = null;

                            d billingClient = BillingHelper.this.billingClient;
                            Activity activity = BillingHelper.this.activity;
                            l clientImpl = (l) billingClient;
                            s result;
                            // The whole launch runs only while clientImpl.b() holds; otherwise the
                            // result is t.m.
                            if (clientImpl.b()) {
                                w skuDetails2 = params.a;
                                // optString returns "" for a missing key, so skuType and productId
                                // are null only when params.a is null.
                                String skuType = skuDetails2 == null ? null : skuDetails2.b.optString("type");
                                w skuDetails3 = params.a;
                                String productId = skuDetails3 == null ? null : skuDetails3.b.optString("productId");
                                boolean isVr = params.d;
                                w skuDetails4 = params.a;
                                boolean hasRewardToken = skuDetails4 != null && skuDetails4.b.has("rewardToken");
                                if (productId == null) {
                                    c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                                    result = t.j;
                                } else if (skuType == null) {
                                    c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SkuType can't be null.");
                                    result = t.k;
                                } else if (!skuType.equals("subs") || clientImpl.j) {
                                    boolean hasSkuToReplace = params.b != null;
                                    // Each failed capability gate logs and picks its own result:
                                    // t.p for replacement, t.g for extra params or a reward token,
                                    // t.o for subscriptions.
                                    if (!hasSkuToReplace || clientImpl.k) {
                                        boolean hasExtraParams = params.d || params.c != null || params.f != null || params.e != 0;
                                        if (!hasExtraParams || clientImpl.l) {
                                            if (!hasRewardToken || clientImpl.l) {
                                                c.a.a.b.a_2.b("BillingClient", "Constructing buy intent for " + productId + ", item type: " + skuType);
                                                Callable callable;
                                                // With clientImpl.l set, all options travel in a
                                                // Bundle handed to m; otherwise n (when replacing)
                                                // or o receives only the product id and type.
                                                if (clientImpl.l) {
                                                    boolean pendingPurchasesSupported = clientImpl.n;
                                                    boolean pendingPurchasesEnabled = clientImpl.p;
                                                    String libraryVersion = clientImpl.b;
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                    if (params.e != 0) {
                                                        bundle.putInt("prorationMode", params.e);
                                                    }
                                                    if (!TextUtils.isEmpty(params.c)) {
                                                        bundle.putString("accountId", params.c);
                                                    }
                                                    if (params.d) {
                                                        bundle.putBoolean("vr", true);
                                                    }
                                                    if (!TextUtils.isEmpty(params.b)) {
                                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.b)));
                                                    }

                                                    if (!TextUtils.isEmpty(params.f)) {
                                                        bundle.putString("developerId", params.f);
                                                    }

                                                    // Pending purchases are requested only when both
                                                    // flags hold.
                                                    if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                                        bundle.putBoolean("enablePendingPurchases", true);
                                                    }
                                                    // skuDetails3 is non-null here because productId was
                                                    // non-null, so reading its JSON cannot fail on null.
                                                    if (!skuDetails3.b.optString("skuDetailsToken").isEmpty()) {
                                                        bundle.putString("skuDetailsToken", skuDetails3.b.optString("skuDetailsToken"));
                                                    }
                                                    // Reward-token items also carry the child-directed
                                                    // and under-age flags, each added only when
                                                    // non-zero.
                                                    if (hasRewardToken) {
                                                        bundle.putString("rewardToken", skuDetails4.b.optString("rewardToken"));
                                                        if (clientImpl.f != 0) {
                                                            bundle.putInt("childDirected", clientImpl.f);
                                                        }
                                                        if (clientImpl.g != 0) {
                                                            bundle.putInt("underAgeOfConsent", clientImpl.g);
                                                        }
                                                    }
                                                    // The first true case wins: n gives 9, else VR gives
                                                    // 7, else 6. Because params.d is false here, the
                                                    // value is 9 or 6.
                                                    int apiVersion;
                                                    if (clientImpl.n) {
                                                        apiVersion = 9;
                                                    } else if (isVr) {
                                                        apiVersion = 7;
                                                    } else {
                                                        apiVersion = 6;
                                                    }
                                                    callable = new m(clientImpl, apiVersion, productId, skuType, bundle);
                                                } else {
                                                    callable = hasSkuToReplace ? new n(clientImpl, params, productId) : new o(clientImpl, productId, skuType);
                                                }
                                                // Schedules the callable through clientImpl.a and
                                                // waits at most 5000 ms for the bundle, blocking the
                                                // thread that runs this listener.
                                                Future buyIntentFuture = clientImpl.a(callable, 5000L, null);
                                                try {
                                                    Bundle buyIntentBundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = c.a.a.b.a_2.b(buyIntentBundle, "BillingClient");
                                                    String debugMessage = c.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                                                    // A non-zero code becomes a result carrying that
                                                    // code and message, sent to the update listener with
                                                    // a null list.
                                                    if (responseCode != 0) {
                                                        c.a.a.b.a_2.c("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                        c.a.a.a.s.b_2 builder = c.a.a.a.s.a();
                                                        builder.a = responseCode;
                                                        builder.b = debugMessage;
                                                        s errorResult = builder.a();
                                                        // Report the failure to the listener registered with the client
                                                        ((BillingHelper) clientImpl.d.b.a).a(errorResult, null);
                                                        continue;
                                                    }
                                                    // The buy flow runs inside ProxyBillingActivity,
                                                    // which gets clientImpl.r as "result_receiver" and
                                                    // the bundle's PendingIntent as "BUY_INTENT".
                                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                    intent.putExtra("result_receiver", clientImpl.r);
                                                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                    activity.startActivity(intent);
                                                    s okResult = t.l;
                                                    continue;
                                                } catch (TimeoutException | CancellationException e) {
                                                    c.a.a.b.a_2.c("BillingClient", "Time out while launching billing flow: ; for sku: " + productId + "; try to reconnect");
                                                    result = t.n;
                                                } catch (Exception e) {
                                                    c.a.a.b.a_2.c("BillingClient", "Exception while launching billing flow: ; for sku: " + productId + "; try to reconnect");
                                                    result = t.m;
                                                }
                                            } else {
                                                c.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                result = t.g;
                                            }
                                        } else {
                                            c.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                                            result = t.g;
                                        }
                                    } else {
                                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions update.");
                                        result = t.p;
                                    }
                                } else {
                                    c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                                    result = t.o;
                                }
                            } else {
                                result = t.m;
                            }
                            // Failure results from the gates and exceptions above are passed to
                            // clientImpl.a.
                            clientImpl.a(result);
                        }
                    }
                }
            }
        };

        // Outer part: start the details query for the "inapp" type.
        l clientImpl = (l) billingClient;
        s result;
        if (!clientImpl.b()) {
            result = t.m;
        } else if (TextUtils.isEmpty("inapp")) {
            c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = t.f;
        } else {
            // clientImpl.a schedules f with a 30000 ms timeout and a g built from the same
            // listener. A non-null return means the query is under way, and its result reaches
            // listener. A null return falls through and uses clientImpl.a() as the result.
            if (clientImpl.a(new f(clientImpl, "inapp", skusList, listener), 30000L, new g(clientImpl, listener)) != null) {
                return;
            }
            result = clientImpl.a();
        }
        // Failures reach the listener with a null list, which its null check turns into no action.
        listener.a(result, null);
    }

    /**
     * Connects the client when needed. Once the listener sees code 0, it scans owned "inapp"
     * purchases and stores AppMode 599 for each entry that is purchased, verified and matches sku.
     */
    public void restorePurchases() {
        d billingClient = this.billingClient;
        q listener = new q() {

            @Override
            public void a(s billingResult) {
                // Any non-zero connection result stops here.
                if(billingResult.a==0){
                    d billingClient = BillingHelper.this.billingClient;
                    String skuType = "inapp";
                    l clientImpl = (l) billingClient;
                    u.a_2 purchasesResult;
                    if (!clientImpl.b()) {
                        purchasesResult = new u.a_2(t.m, null);
                    } else if (TextUtils.isEmpty(skuType)) {
                        c.a.a.b.a_2.c("BillingClient", "Please provide a valid SKU type.");
                        purchasesResult = new u.a_2(t.f, null);
                    } else {
                        // Queries owned purchases through p with a 5000 ms wait. A timeout or
                        // cancellation gives t.n, and any other exception gives t.i, each with a
                        // null list.
                        Future purchasesFuture = clientImpl.a(new p(clientImpl, skuType), 5000L, null);
                        try {
                            purchasesResult = (u.a_2) purchasesFuture.get(5000L, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException | CancellationException e) {
                            purchasesResult = new u.a_2(t.n, null);
                        } catch (Exception e) {
                            purchasesResult = new u.a_2(t.i, null);
                        }
                    }
                    int size = purchasesResult.a.size();
                    int index = 0;
                    while (index < size) {
                        u purchase = (u) purchasesResult.a.get(index);
                        // 1 = purchased, 2 = pending (purchaseState 4)
                        int purchaseState = purchase.c_4.optInt("purchaseState", 1) != 4 ? 1 : 2;
                        if (purchase.c_4.optString("productId").equals(sku)
                                && purchaseState == 1
                                && BillingHelper.this.verifyPurchase(purchase.a, purchase.b)) {
                            // Same AppMode write as the update callback, but with commit instead
                            // of apply.
                            b.r.a_2.a(BillingHelper.this.context).edit().putInt("AppMode", 599).commit();
                        }

                        index++;
                    }

                }
            }
        };

        // If clientImpl.b() already holds, t.l is sent to the listener straight away and no
        // connection is attempted.
        l clientImpl = (l) billingClient;
        if (clientImpl.b()) {
            c.a.a.b.a_2.b("BillingClient", "Service connection is valid. No need to re-initialize.");
            s result = t.l;
            listener.a(result);
            return;
        }
        // Per the log messages, state 1 (connecting) and state 3 (closed) are refused with t.d and
        // t.m; any other value starts a new connection.
        int connectionState = clientImpl.a;
        if (connectionState == 1) {
            c.a.a.b.a_2.c("BillingClient", "Client is already in the process of connecting to billing service.");
            s result = t.d;
            listener.a(result);
        } else if (connectionState == 3) {
            c.a.a.b.a_2.c("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            s result = t.m;
            listener.a(result);
        } else {
            // Set to 1 before binding so a second call meanwhile takes the "already connecting"
            // branch; it is reset to 0 if binding does not succeed.
            clientImpl.a = 1;
            c_2 broadcastManager = clientImpl.d;
            c_2.b_2 receiver = broadcastManager.b;
            Context context = broadcastManager.a;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // receiver.b records that registration happened, so the purchases-updated receiver is
            // registered at most once.
            if (!receiver.b) {
                context.registerReceiver(broadcastManager.b, intentFilter);
                receiver.b = true;
            }
            c.a.a.b.a_2.b("BillingClient", "Starting in-app billing setup.");
            // clientImpl.i wraps the listener and is the connection object handed to bindService
            // below.
            clientImpl.i = clientImpl.new c_2(listener, null);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is tried, and only if it belongs to
            // "com.android.vending" and has a name.
            List<ResolveInfo> queryIntentServices = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ResolveInfo resolveInfo = queryIntentServices.get(0);
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = resolveInfo.serviceInfo.name;
                    if (!"com.android.vending".equals(packageName) || serviceName == null) {
                        c.a.a.b.a_2.c("BillingClient", "The device doesn't have valid Play Store.");
                    } else {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", clientImpl.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE; after a successful bind, this method
                        // returns without calling the listener.
                        if (clientImpl.e.bindService(intent2, clientImpl.i, 1)) {
                            c.a.a.b.a_2.b("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        c.a.a.b.a_2.c("BillingClient", "Connection to Billing service is blocked.");
                    }
                }
            }
            // Every way of failing to bind ends here: state back to 0, and t.c_4 goes to the
            // listener.
            clientImpl.a = 0;
            c.a.a.b.a_2.b("BillingClient", "Billing service unavailable on device.");
            s result = t.c_4;
            listener.a(result);
        }
    }

    /**
     * Purchase-update callback given to the client at construction. For each entry that passes
     * verifyPurchase, has purchase.a() equal to 1 and a product id equal to sku, it stores AppMode
     * 599. It then acknowledges the entry if its JSON says it is not acknowledged.
     */
    @Override
    public void a(s billingResult, List<u> purchaseList) {
        if (billingResult.a == 0 && purchaseList != null) {
            for (u purchase : purchaseList) {
                // verifyPurchase runs first in the condition, so the signature is checked even for
                // other products.
                if (verifyPurchase(purchase.a, purchase.b)
                        && purchase.a() == 1
                        && purchase.c().equals(sku)) {
                    b.r.a_2.a(context).edit()
                            .putInt("AppMode", 599).apply();
                    // A missing "acknowledged" key defaults to true, so such purchases are not
                    // acknowledged here.
                    boolean acknowledged = purchase.c_4.optBoolean("acknowledged", true);
                    if (!acknowledged) {
                        String purchaseToken = purchase.b();
                        String developerPayload = purchase.c_4.optString("developerPayload");
                        c.a.a.a.a_2 acknowledgeParams = new c.a.a.a.a_2(null);
                        acknowledgeParams.a = developerPayload;
                        acknowledgeParams.b = purchaseToken;
                        d billingClient = this.billingClient;
                        // The acknowledgement outcome goes to NoOpAcknowledgeListener, whose
                        // callback does nothing.
                        NoOpAcknowledgeListener noOpAcknowledgeListener = new NoOpAcknowledgeListener(this);
                        l clientImpl = (l) billingClient;
                        if (!clientImpl.b()) {
                            s disconnected = t.m;
                        } else if (TextUtils.isEmpty(acknowledgeParams.a())) {
                            c.a.a.b.a_2.c("BillingClient", "Please provide a valid purchase token.");
                            s invalidToken = t.h;
                        } else if (!clientImpl.n) {
                            s unsupported = t.b;
                        } else if (clientImpl.a(new j(clientImpl, acknowledgeParams, noOpAcknowledgeListener), 30000L, new k(clientImpl, noOpAcknowledgeListener)) == null) {
                            clientImpl.a();
                        }
                    }
                }
            }
            // Non-zero results and null lists fall through without any action.
            return;
        }
        int responseCode = billingResult.a;
    }

    /**
     * Returns the result of c.b.b.a.b.l.d.a for the embedded base64 key, the signed data and the
     * signature. An IOException is logged under logTag and counts as not verified.
     */
    public final boolean verifyPurchase(String signedData, String signature) {
        String base64PublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
        try {
            return c.b.b.a.b.l.d.a(base64PublicKey, signedData, signature);
        } catch (IOException e) {
            Log.e(logTag, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Static accessor for the context stored at construction.
     */
    public static Context getContext(BillingHelper billingHelper) {
        return billingHelper.context;
    }
}
