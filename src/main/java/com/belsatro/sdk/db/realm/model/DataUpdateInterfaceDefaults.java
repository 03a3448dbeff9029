/*
 * Supplies fallback answers that ignore the passed interface: no active update time (null) and no
 * active data (false).
 */
package com.belsatro.sdk.db.realm.model;

import java.util.Date;

public final class DataUpdateInterfaceDefaults {
    public static Date getInternalActiveUpdateTime(DataUpdateInterface dataUpdateInterface) {
        return null;
    }

    public static boolean hasActiveData(DataUpdateInterface dataUpdateInterface) {
        return false;
    }
}
