package com.belsatro.sdk.db.realm.model;

import java.util.Date;

/**
 * Fallbacks report no active update time and no active data.
 */
public final class DataUpdateInterfaceDefaults {
    public static Date $default$getInternalActiveUpdateTime(DataUpdateInterface dataUpdateInterface) {
        return null;
    }

    public static boolean $default$hasActiveData(DataUpdateInterface dataUpdateInterface) {
        return false;
    }
}
