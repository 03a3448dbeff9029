/*
 * Fetches one article by ID and saves it in the Realm store. The data-service URL is tried first
 * and can carry a changed-since timestamp. A fallback handler holds the same path on the API base
 * URL. Unlike the app fetch, it overrides no after-request hook and sends no event after saving.
 */
package com.belsatro.sdk.service.web.request.article;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.Date;

import okhttp3.Response;

public class FetchSingleArticle extends DynamicRequest<JsonReader, Response> {

    public FetchSingleArticle(String articleID) {
        this(articleID, null);
    }

    /**
     * The articleID fills both the log label and the api_get_article path, so two requests for the
     * same ID share one label.
     */
    public FetchSingleArticle(String articleID, Date changedSince) {
        super(
                String.format("FetchSingleArticle[%s]", articleID),
                new OkJsonReaderHandler(),
                new OkSimpleResponseHandler()
        );
        setShouldSkipIfAlreadyOngoing(true);
        setRequestHandler(
                DataServiceHandler.request(
                        builder -> builder
                                .url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_article, articleID)))
                                .get()
                ).setTimestamp(changedSince)
                .setFallbackRequestHandler(
                        SimpleBelsatroRequestHandler.request(
                                builder -> builder
                                        .url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_article, articleID)))
                                        .get()
                        )
                )
        );
        // The parsed article is written inside a synchronous transaction, so the write has
        // finished by the time this handler returns.
        setSuccessHandler((code, jsonMap) -> {
            if (jsonMap != null) {
                BelsatroRealmHelper.transaction(realm -> {
                    BelsatroArticleData article = BelsatroArticleData.readSingleArticle(realm, jsonMap);

                    // If the payload could not be read as an article, it returns early and leaves
                    // any stored copy untouched.
                    if (article == null)
                        return;

                    realm.copyToRealmOrUpdate(article);
                }).runTransactionSync();
            }

        });
        // Failed responses are ignored here, so a failure leaves no trace in the store.
        setErrorHandler((code, response) -> {});
    }
}
