/*
 * Turns an incoming broadcast that carries a note into a high-priority reminder notification, and
 * tapping it opens that note's details screen. The note is read from the intent's bundle and put
 * into an intent for the details activity. That intent is wrapped, together with its parent
 * activities, in a pending intent and posted on the "channel1" channel that App registers.
 */
package com.selreno.NoteMe;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import model.note.Note;

import com.selreno.NoteMe.Activities.NoteDetails;

public class AlertReceiver extends BroadcastReceiver {

    public Note note;

    @Override
    public void onReceive(Context context, Intent intent) {
        //receive data from intent
        Bundle bundle = intent.getBundleExtra("MyBundle");
        // The sender must nest the note inside a bundle stored under "MyBundle", not put it
        // directly on the intent.
        note = bundle.getParcelable("NoteDetails");
        Log.d("title", note.title);

        Intent intentNoteDetails = new Intent(context, NoteDetails.class);
        PendingIntent pendingIntent;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the details activity's declared parents, so that pressing back after opening the
        // notification returns through them rather than leaving the app.
        stackBuilder.addParentStack(NoteDetails.class);
        intentNoteDetails.putExtra("NoteDetails",note);
        stackBuilder.addNextIntent(intentNoteDetails);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras with the latest note.
        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        String channelId = "channel1";
        String title = "Note Reminder";
        String contentText = "your note is waiting you";

        //make the alert with notification system
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_alarm)
                .setContentTitle(title)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent).build();


        // The fixed id 1 makes each new reminder replace any earlier one still showing.
        notificationManager.notify(1, notification);

    }
}
