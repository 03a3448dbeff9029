/*
 * Turns each incoming Firebase data message into a local notification. Every data entry is copied
 * as an extra onto an intent for SplashActivity, and selected keys fill a BelsatroNotificationData
 * that BelsatroNotificationService.showNotification displays with that intent. New registration
 * tokens are only logged.
 */
package com.belsatro.studio.notifications;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.notifications.BelsatroNotificationService;
import com.belsatro.studio.android.R;
import com.belsatro.studio.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class BelsatroCloudMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMsgService";

    private static final String METADATA_ICON = "com.google.firebase.messaging.default_notification_icon";
    private static final String METADATA_ICON_TINT = "com.google.firebase.messaging.default_notification_color";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(this, SplashActivity.class);
        // Every payload pair becomes an intent extra, so the screen opened from the notification
        // receives the whole message, not just the fields used below.
        for (String key : data.keySet()) {
            intent.putExtra(key, data.get(key));
        }
        BelsatroNotificationService.BelsatroNotificationData notificationData = new BelsatroNotificationService.BelsatroNotificationData();
        // "id" is preferred and "notification_id" is the fallback.
        String id = data.get("id");
        if (TextUtils.isEmpty(id)) {
            id = data.get("notification_id");
        }
        if (!TextUtils.isEmpty(id)) {
            // The string's hashCode becomes the int id, so the same id string always maps to the
            // same number; for example "7" gives 55. With neither key present, setId is not
            // called.
            notificationData.setId(id.hashCode());
        }
        notificationData.setText(data.get("body"));
        String title = data.get("title");
        // A missing or empty title falls back to the app name.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        notificationData.setTitle(title);

        String imageId = data.get("image_id");
        // A non-empty image_id wins. image_url is used only when image_id is absent or empty, so
        // at most one of the two is set.
        if (!TextUtils.isEmpty(imageId)) {
            notificationData.setImageId(imageId);
        } else {
            notificationData.setImageUrl(data.get("image_url"));
        }

        int icon = R.drawable.belsatro_push_icon;
        int color = R.color.belsatro_push_notification_color;
        // Icon and colour resource ids come from the standard Firebase manifest meta-data keys
        // when present. Otherwise, or when a key is absent, the bundled Belsatro resources are
        // kept.
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                icon = metaData.getInt(METADATA_ICON, icon);
                color = metaData.getInt(METADATA_ICON_TINT, color);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the bundled icon and colour chosen above are kept.
            e.printStackTrace();
        }
        notificationData.setIcon(icon);
        // The value is treated as a colour resource id and resolved here, whether it came from
        // meta-data or from the default.
        notificationData.setAccentColor(getResources().getColor(color));
        notificationData.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationData.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        BelsatroNotificationService.showNotification(this, intent, notificationData);
    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        QLog.d(TAG, "New Cloud Messaging token: %s", s);
    }
}
