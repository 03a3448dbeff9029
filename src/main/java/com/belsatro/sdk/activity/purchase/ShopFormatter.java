/*
 * Fills the shop text placeholders participant_title, contest_title, user_name, price and
 * currency_symbol by handing its wildcard map to BelsatroShopFragment.replaceWildcards. Each
 * wildcard is a callback that reads this object's fields when format runs, so contest data and a
 * participant set through the chained setters after construction still take effect. Missing data
 * falls back to a fixed word (participant, title or user), or to an empty string for price and
 * currency.
 */
package com.belsatro.sdk.activity.purchase;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.purchase.BelsatroShopFragment.ShopWildcard;
import com.belsatro.sdk.activity.purchase.BelsatroShopFragment.WildcardFormatter;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;

import java.util.HashMap;
import java.util.Map;

public final class ShopFormatter implements WildcardFormatter {

    private final Map<String, ShopWildcard> wildcards = new HashMap<>();
    private BelsatroContestData contestData;
    private BelsatroContestParticipant participant;
    private BelsatroShop shop;
    private BelsatroShopPackage shopPackage;


    /**
     * The wildcards are registered before shop and shopPackage are assigned. This does no harm,
     * because none of them is evaluated until format is called.
     */
    public ShopFormatter(BelsatroShop shop, BelsatroShopPackage shopPackage){
        this.wildcards.put("participant_title", new ShopWildcard() {
            @Override
            public String get() {
                String title = (participant != null) ? participant.getTitle() : null;
                return (title != null) ? title : "participant";
            }
        });
        this.wildcards.put("contest_title", new ShopWildcard() {
            @Override
            public String get() {
                String title = (contestData != null) ? contestData.getTitle() : null;
                return (title != null) ? title : "title";
            }
        });
        this.wildcards.put("user_name", () -> {
            // The user's name is read from the SDK profile at format time rather than from a
            // stored field.
            BelsatroMyProfile profile = BelsatroSDK.getMyProfile().getData();
            String name = (profile != null) ? profile.getFullName(): null;
            return (name == null) ? "user" : name;
        });
        this.wildcards.put("price", () -> {
            if (this.shopPackage == null || this.shop == null) {
                return "";
            }
            // getPrice is divided by 100 before formatting, so 499 is passed to formatPrice as
            // 4.99.
            double price = (double) this.shopPackage.getPrice() / 100.0;
            return this.shop.formatPrice(price);
        });
        this.wildcards.put("currency_symbol", () -> {
            if (this.shop == null) {
                return "";
            }
            return this.shop.getCurrency_symbol();
        });
        this.shop = shop;
        this.shopPackage = shopPackage;
    }

    @Override
    public String format(String text) {
        return BelsatroShopFragment.replaceWildcards(text, wildcards);
    }

    public ShopFormatter setContestData(BelsatroContestData contestData) {
        this.contestData = contestData;
        return this;
    }

    public ShopFormatter setParticipant(BelsatroContestParticipant participant) {
        this.participant = participant;
        return this;
    }
}
