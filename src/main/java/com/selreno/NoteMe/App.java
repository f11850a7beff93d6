/*
 * Sets up app-wide services when the process starts: it calls MainActivity's lock-method lookup,
 * starts the mobile ads SDK, and on Android 8.0 and later registers the high-importance "channel1"
 * channel that reminders are posted to.
 */
package com.selreno.NoteMe;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import com.selreno.NoteMe.Activities.MainActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MainActivity.findLockMethod(this);

        // Initialization runs asynchronously, and the listener only logs when it finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("Constraints", "onInitializationComplete: " +" ads are ready ");

            }

        });


        // Notification channels exist only from API 26, and NotificationCompat ignores the channel
        // id on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the "channel1" string in AlertReceiver, or its notifications are
            // not shown on 8.0 and later.
            NotificationChannel channel = new NotificationChannel("channel1", "Reminders", NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription("This is reminder notification channel");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
