package com.belsatro.sdk.util.image;

/**
 * Size at which an image is requested from the media server and decoded. The key is the size part
 * of the media URL and of the cached file name; maxSize is the longest side in pixels.
 */
public enum BelsatroImageSize {
    SMALL("small", 320),
    NORMAL("normal", 720),
    LARGE("large", 1440);

    private final String key;
    private final int maxSize;

    BelsatroImageSize(String key, int maxSize) {
        this.key = key;
        this.maxSize = maxSize;
    }

    public String getKey() {
        return key;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
