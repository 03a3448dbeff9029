package com.belsatro.sdk.util.view.web;

import android.util.LruCache;

/**
 * What a BelsatroWebEmbedView has loaded, a url or an embed code, so the same content is not
 * loaded twice. The aspect ratio measured for an embed is kept across views, so a view that shows
 * that embed again can take its size before the page has laid out.
 */
public class WebViewCache {

    private static final LruCache<String, Float> aspectRatios = new LruCache<>(100);

    private String loadedUrl;
    private String loadedEmbed;

    public void clear() {
        loadedUrl = null;
        loadedEmbed = null;
    }

    /**
     * False when this embed is already the one loaded.
     */
    public boolean setLoadedEmbed(String embedCode) {
        if (embedCode != null && embedCode.equals(loadedEmbed)) return false;
        loadedEmbed = embedCode;
        loadedUrl = null;
        return true;
    }

    /**
     * False when this url is already the one loaded.
     */
    public boolean setLoadedUrl(String url) {
        if (url != null && url.equals(loadedUrl)) return false;
        loadedUrl = url;
        loadedEmbed = null;
        return true;
    }

    public void saveAspectRatio(float aspectRatio) {
        String key = loadedEmbed != null ? loadedEmbed : loadedUrl;
        if (key != null) {
            aspectRatios.put(key, aspectRatio);
        }
    }

    public boolean isUsingEmbed() {
        return loadedEmbed != null;
    }

    /**
     * The ratio saved for the loaded content, 0 when there is none.
     */
    public float tryLoadAspectRatio() {
        String key = loadedEmbed != null ? loadedEmbed : loadedUrl;
        Float aspectRatio = key != null ? aspectRatios.get(key) : null;
        return aspectRatio != null ? aspectRatio : 0f;
    }
}
