// Plain stand-in for the billing library's proxy activity (com.android.billingclient.api): it is only
// started once connected, which never happens here, so it just closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
