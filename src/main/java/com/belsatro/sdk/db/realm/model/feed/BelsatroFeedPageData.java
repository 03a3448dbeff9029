/*
 * Maps one page of a feed from server JSON onto a Realm record keyed by page_key, holding its
 * article list and the keys of the neighbouring pages. parseSinglePage follows the same flow as
 * the feed parser: look up the stored page and return it untouched if
 * BelsatroRealmHelper.isOutdated says so. Otherwise it stamps internalUpdateTime and applies each
 * known JSON key. Articles are parsed by BelsatroArticleData and upserted with
 * copyToRealmOrUpdate, so the call needs an open Realm write transaction.
 */
package com.belsatro.sdk.db.realm.model.feed;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;

public class BelsatroFeedPageData extends RealmObject implements DataUpdateInterface {
    public static final String TYPE_FEED = "feed";
    public static final String TYPE_THIS_PAGE = "this_page";

    @PrimaryKey
    private String page_key;
    private String feed_key;
    private Date updated;
    private String previous_page_key;
    private String next_page_key;
    private int page_number;
    /**
     * Keeps the order of the JSON array and is replaced as a whole on each parse that includes
     * articles.
     */
    private RealmList<BelsatroArticleData> articles;

    private Date internalUpdateTime;

    public static BelsatroFeedPageData getFeedPageData(Realm realm, String page_key) {
        return realm.where(BelsatroFeedPageData.class).equalTo("page_key", page_key).findFirst();
    }

    public static BelsatroFeedPageData parseSinglePage(Realm realm, JsonReader reader) {
        return parseSinglePage(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    public static BelsatroFeedPageData parseSinglePage(Realm realm, JsonObject jsonObject) {
        if (jsonObject == null) return null;
        JsonElement pageKey = jsonObject.get("page_key");
        // Without page_key no record can be keyed, so the input is dropped and null is returned;
        // BelsatroFeedData relies on this null to keep its old first_page.
        if (pageKey == null) return null;
        String pageKeyString = pageKey.getAsString();
        BelsatroFeedPageData data = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroFeedPageData.class, pageKeyString);
        // A stored page that isOutdated judges stale against the JSON "updated" field is returned
        // unchanged, and its internalUpdateTime is not refreshed.
        if (data != null && BelsatroRealmHelper.isOutdated(data, "updated", jsonObject)) {
            return data;
        }
        // New pages are returned unmanaged; BelsatroFeedData copies them in with
        // copyToRealmOrUpdate.
        if (data == null) {
            data = new BelsatroFeedPageData();
            data.setPage_key(pageKeyString);
        }

        data.setInternalUpdateTime(new Date());

        // Fields missing from the JSON keep their stored values, because nothing is cleared up
        // front here, unlike ad and the header and footer articles in the feed parser.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            switch (entry.getKey()) {
                case "feed_key":
                    data.setFeed_key(entry.getValue().getAsString());
                    break;
                case "updated":
                    // Unlike the feed parser, an empty string is passed straight to
                    // parseServerTime.
                    data.setUpdated(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                case "previous_page_key":
                    // JSON null is mapped to a null key explicitly, because getAsString on a
                    // JsonNull would throw.
                    data.setPrevious_page_key(entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
                    break;
                case "next_page_key":
                    data.setNext_page_key(entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
                    break;
                case "page_number":
                    data.setPage_number(entry.getValue().getAsInt());
                    break;
                case "articles":
                    // A new list is built rather than clearing the old one. An empty array
                    // therefore leaves the page with no articles, and articles that no longer
                    // appear drop off the page without being deleted from Realm.
                    RealmList<BelsatroArticleData> articles = new RealmList<>();
                    for (JsonElement ld : entry.getValue().getAsJsonArray()) {
                        BelsatroArticleData article = BelsatroArticleData.readSingleArticle(realm, ld.getAsJsonObject());
                        // Articles the reader returns as null are skipped, so the stored list can
                        // be shorter than the JSON array; each kept article is upserted by its
                        // primary key.
                        if (article != null) articles.add(realm.copyToRealmOrUpdate(article));
                    }
                    data.setArticles(articles);
                    break;
            }
        }
        return data;
    }

    public BelsatroFeedPageData() {
    }

    public String getPage_key() {
        return page_key;
    }

    public void setPage_key(String page_key) {
        this.page_key = page_key;
    }

    public String getFeed_key() {
        return feed_key;
    }

    public void setFeed_key(String feed_key) {
        this.feed_key = feed_key;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getPrevious_page_key() {
        return previous_page_key;
    }

    public void setPrevious_page_key(String previous_page_key) {
        this.previous_page_key = previous_page_key;
    }

    public String getNext_page_key() {
        return next_page_key;
    }

    public void setNext_page_key(String next_page_key) {
        this.next_page_key = next_page_key;
    }

    public int getPage_number() {
        return page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public RealmList<BelsatroArticleData> getArticles() {
        return articles;
    }

    public void setArticles(RealmList<BelsatroArticleData> articles) {
        this.articles = articles;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }
}
