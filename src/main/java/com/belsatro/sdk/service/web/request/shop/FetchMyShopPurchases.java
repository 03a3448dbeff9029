/*
 * Downloads the current user's purchases for one shop and mirrors them into Realm. The response
 * object is streamed by hand. A "next" token is remembered in a field, each element of
 * "shop_purchases" is parsed and upserted, the shop's purchase-update time is stamped, and unknown
 * keys are skipped. All of this runs in one synchronous transaction. Unlike most requests in this
 * package, it does not set skip-if-already-ongoing.
 */
package com.belsatro.sdk.service.web.request.shop;

import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

public class FetchMyShopPurchases extends BaseBelsatroRequest<JsonReader, Response> {

    private final String shopKey;
    /**
     * Holds the "next" token read from a response; it is a field rather than a local because it is
     * written from inside the transaction lambda.
     */
    private String next;

    public FetchMyShopPurchases(String shopKey) {
        super(String.format("FetchMyShopPurchases[shop:%s]", shopKey), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.shopKey = shopKey;
    }

    @Override
    protected void setupRequest(Request.Builder reqBuilder) {
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_my_shop_purchases, shopKey));
        reqBuilder.url(url).get();
    }

    @Override
    public void handleSuccessResult(int respCode, JsonReader reader) {
        if (reader == null) return;
        BelsatroRealmHelper.transaction(realm -> {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    switch (nextName) {
                        case "next":
                            next = reader.nextString();
                            QLog.d(TAG, "NextToken: %s", next);
                            break;
                        case "shop_purchases":
                            reader.beginArray();
                            // Stored purchases are cleared only if no non-empty next token has
                            // been read yet, so key order matters. For
                            // {"next":"abc","shop_purchases":[...]} nothing is removed, while
                            // {"shop_purchases":[...],"next":"abc"} clears first, because the
                            // array is streamed before next is seen.
                            if (TextUtils.isEmpty(next)) {
                                MyShopPurchase.removeAllShopPurchases(realm, shopKey);
                            }
                            while (reader.hasNext()) {
                                MyShopPurchase shopPurchase = MyShopPurchase.readPurchase(realm, reader);
                                if (shopPurchase != null) {
                                    realm.copyToRealmOrUpdate(shopPurchase);
                                }
                            }
                            // The timestamp is set only if the shop is already stored locally, for
                            // example by FetchBelsatroShop; otherwise this step is skipped.
                            BelsatroShop shop = BelsatroShop.getShop(realm, shopKey);
                            if (shop != null) {
                                shop.setInternalMyPurchaseUpdateTime(new Date());
                            }
                            // endArray must come after the inner loop so the reader is back inside
                            // the outer object before the next key is read.
                            reader.endArray();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).runTransactionSync();

    }

    @Override
    public void handleErrorResult(int respCode, Response resp) {

    }
}
