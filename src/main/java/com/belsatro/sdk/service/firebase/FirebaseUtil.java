package com.belsatro.sdk.service.firebase;

import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.Date;
import java.util.Map;

/**
 * Helpers for realtime database values.
 */
public class FirebaseUtil {

    private static final String UPDATED_FIREBASE = "updated_firebase";

    /**
     * The server time under "updated_firebase", or null when it is missing or unparsable.
     */
    public static Date getFirebaseUpdateTimestamp(Map<String, Object> values) {
        if (values == null) return null;
        Object timestamp = values.get(UPDATED_FIREBASE);
        if (!(timestamp instanceof String)) return null;
        return BelsatroUtil.time().parseServerTime((String) timestamp);
    }
}
