/*
 * Upgrades the stored Realm schema when the version rises, dispatching on the old version so each
 * step runs once and later steps follow by falling through; an old version with no case leaves the
 * schema unchanged.
 */
package com.belsatro.sdk.db.realm;

import com.belsatro.sdk.service.log.QLog;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

class BelsatroSdkRealmMigration implements RealmMigration {

    private static final String TAG = "BelsatroSdkRealmMigration";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        QLog.d(TAG, "RealmMigration from[%d] to[%d]", oldVersion, newVersion);

        RealmSchema schema = realm.getSchema();

        // The long version is narrowed to int for the switch; starting at 95 runs both steps,
        // while starting at 97 runs only the removal.
        switch ((int) oldVersion) {
            case 95: {
                schema.get("BelsatroShop")
                        .addField("internalMyPurchaseUpdateTime", Date.class);
                // The subscription type is created first so MyShopPurchase can link to it through
                // addRealmObjectField.
                RealmObjectSchema subscriptionSchema = schema.create("BelsatroSubscriptionData")
                        .addField("sub_months", int.class)
                        .addField("start_datetime", Date.class)
                        .addField("expiry_datetime", Date.class)
                        .addField("sub_grace_end", Date.class)
                        .addField("is_auto_renew", boolean.class)
                        .addField("has_sub_access", boolean.class);
                schema.get("MyShopPurchase")
                        .addField("payment_platform", String.class)
                        .addField("android_order_id", String.class)
                        .addField("purchase_token", String.class)
                        .addRealmObjectField("subscription", subscriptionSchema);
                // Falls through to apply the next migration step
            }
            case 97: {
                // From 95 this drops the column the step above just added, so it is absent after
                // either path.
                schema.get("MyShopPurchase").removeField("android_order_id");
                break;
            }
        }
    }

}
