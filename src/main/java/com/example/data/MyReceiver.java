/*
 * Posts one notification on any broadcast it receives, and a tap on it opens the menu screen. The
 * notification clears itself when tapped. Because it always uses notification id 0, a later firing
 * replaces the earlier notification instead of adding another.
 */
package com.example.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elridex.topwatch.MainActivity;
import com.elridex.topwatch.R;

/**
 * Receives the daily alarm set in SetReminderActivity and posts a reminder to work out.
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Request code 0 with flags 0 means an existing matching PendingIntent is reused as it is
		// on each firing.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(
				context, MainActivity.class), 0);

		// The Builder constructor without a channel id is deprecated, which is why the warning is
		// suppressed here.
		@SuppressWarnings("deprecation")
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("Time for your daily workout")
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.build();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(0, notification);
	}
}
