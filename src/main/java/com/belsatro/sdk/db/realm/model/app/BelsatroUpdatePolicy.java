/*
 * Holds an app update prompt parsed from server JSON: a title, a policy string and an article
 * linked through the Realm. readUpdatePolicy takes an already parsed JsonObject and stores the
 * article with copyToRealmOrUpdate, so it must run inside a write transaction.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Iterator;
import java.util.Map;

public class BelsatroUpdatePolicy extends RealmObject {

    /**
     * Expected values of policy; readUpdatePolicy stores whatever string arrives without checking
     * it against these.
     */
    public static final String SUGGESTED = "suggested";
    public static final String FORCED = "forced";

    private String title;
    private String policy;
    private BelsatroArticleData article;

    public static BelsatroUpdatePolicy readUpdatePolicy(Realm realm, JsonObject json) {
        // Null json gives null; an empty object gives a policy with all three fields null.
        if (json == null) return null;

        BelsatroUpdatePolicy data = new BelsatroUpdatePolicy();
        Iterator<Map.Entry<String, JsonElement>> jsonIterator = json.entrySet().iterator();

        while (jsonIterator.hasNext()) {
            Map.Entry<String, JsonElement> next = jsonIterator.next();

            switch (next.getKey()) {
                case "title":
                    data.setTitle(next.getValue().getAsString());
                    break;

                // The JSON member name differs from the field: update_policy fills policy.
                case "update_policy":
                    data.setPolicy(next.getValue().getAsString());
                    break;

                case "article":
                    data.setArticle(realm.copyToRealmOrUpdate(
                            BelsatroArticleData.readSingleArticle(
                                    realm, next.getValue().getAsJsonObject())));
                    break;
            }
        }

        return data;
    }


    public BelsatroArticleData getArticle() {
        return article;
    }

    public String getPolicy() {
        return policy;
    }

    public String getTitle() {
        return title;
    }

    public void setArticle(BelsatroArticleData article) {
        this.article = article;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
