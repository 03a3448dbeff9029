/*
 * Watches the Firebase node "articles/<articleKey>" and refetches the article when the node's
 * update timestamp is newer than the stored one. internalFirebaseDataChange compares the Firebase
 * time with the article's internal update time from Realm, then runs FetchSingleArticle with the
 * Firebase time. That request's success calls the inherited onUpdate.
 */
package com.belsatro.sdk.service.firebase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.article.FetchSingleArticle;

import java.util.Date;
import java.util.Map;

public class ArticleFirebaseConnection extends FirebaseConnection {

    private static final String ARTICLE_PATH = "articles/";
    private final String articleKey;

    /**
     * Private, so instances come from init.
     */
    private ArticleFirebaseConnection(String articleKey) {
        this.articleKey = articleKey;
    }

    private void fetchArticle(Date time) {
        FetchSingleArticle article = new FetchSingleArticle(articleKey, time);
        article.setOnSuccessListener(this::onUpdate);
        BelsatroApi.getInstance().runCommand(article);
    }

    @Nullable
    private Date getInternalUpdate() {
        // Yields null when the article has no row in Realm.
        return BelsatroRealmHelper.read(realm -> {
            BelsatroArticleData articleData = BelsatroArticleData.getArticle(realm, articleKey);
            if (articleData != null) {
                return articleData.getInternalUpdateTime();
            }
            return null;
        }).getData();
    }

    public static ArticleFirebaseConnection init(String articleKey) {
        return new ArticleFirebaseConnection(articleKey);
    }

    @Override
    String getPath() {
        return ARTICLE_PATH + articleKey;
    }

    @Override
    protected void internalFirebaseDataChange(@NonNull Map<String, Object> map) {
        QLog.d(getTag(), "internalFirebaseDataChange");
        Date firebaseTime = FirebaseUtil.getFirebaseUpdateTimestamp(map);
        Date internalTime = getInternalUpdate();
        // The fetch is skipped only when both times exist and Firebase is equal or older. A null
        // on either side fetches, for example on first load when the article is not yet stored.
        if (firebaseTime != null && internalTime != null && !firebaseTime.after(internalTime)) {
            return;
        }
        fetchArticle(firebaseTime);
    }

}
