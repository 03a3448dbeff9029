/*
 * Asks Firebase for the current instance ID and logs its token, or logs a warning with the
 * exception when the request fails. Nothing is stored or returned.
 */
package com.belsatro.studio.notifications;

import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.log.QLog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class BelsatroNotificationHelper extends BelsatroLogService {

    public static final String TAG = "NotificationHelper";

    public BelsatroNotificationHelper() {

    }

    /**
     * Static and asynchronous: the token is only available inside the listener after this method
     * has returned.
     */
    public static void checkCloudMessagingToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        QLog.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    InstanceIdResult result = task.getResult();
                    // A successful task with a null result logs nothing.
                    if (result != null) {
                        String token = result.getToken();
                        QLog.d(TAG, "Cloud message token: %s", token);
                    }
                });
    }
}
