/*
 * Watches the Firebase node "apps/<appKey>" and refetches the app data when the node's update
 * timestamp is newer than the one stored in Realm. internalFirebaseDataChange reads both
 * timestamps, and when a fetch is needed it runs FetchAppData with the Firebase time. That
 * request's success calls the inherited onUpdate.
 */
package com.belsatro.sdk.service.firebase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.app.FetchAppData;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.Date;
import java.util.Map;

public class AppFirebaseConnection extends FirebaseConnection {

    private static final String APP_PATH = "apps/";
    private final String appKey;

    /**
     * Private, so instances come from init.
     */
    private AppFirebaseConnection(String appKey) {
        this.appKey = appKey;
    }

    private void fetchAppData(Date time) {
        FetchAppData app = new FetchAppData(appKey, time);
        app.setOnSuccessListener(this::onUpdate);
        BelsatroApi.getInstance().runCommand(app);
    }

    @Nullable
    private Date getInternalUpdate() {
        // Yields null when no BelsatroAppData row exists for appKey.
        return BelsatroRealmHelper.read(realm -> {
            BelsatroAppData appData = BelsatroAppData.getAppData(realm, appKey);
            if (appData != null) {
                return appData.getInternalUpdateTime();
            }
            return null;
        }).getData();
    }

    public static AppFirebaseConnection init(String appKey) {
        return new AppFirebaseConnection(appKey);
    }

    @Override
    String getPath() {
        return APP_PATH + appKey;
    }

    @Override
    protected void internalFirebaseDataChange(@NonNull Map<String, Object> map) {
        Date firebaseTime = FirebaseUtil.getFirebaseUpdateTimestamp(map);
        Date internalTime = getInternalUpdate();
        // Skips only when both times are known and Firebase is not later. Equal times skip, while
        // 12:05 against 12:00 fetches. A missing time on either side always fetches.
        if (firebaseTime != null && internalTime != null && !firebaseTime.after(internalTime)) {
            QLog.d(getTag(), "No need to update firebase timestamp[%s]", BelsatroUtil.time().timeServerFormat(firebaseTime));
            return;
        }
        fetchAppData(firebaseTime);
    }

}
