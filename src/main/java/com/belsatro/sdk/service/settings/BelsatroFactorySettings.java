/*
 * Plain holder of five app-supplied factories, each with one getter and setter pair. There is no
 * validation and no default, so each getter returns exactly what was last set, null included.
 * Setting a factory back to null puts its callers in the same state as never having set it.
 */
package com.belsatro.sdk.service.settings;

import com.belsatro.sdk.activity.content.factory.BelsatroAdFactory;
import com.belsatro.sdk.activity.content.factory.BelsatroContentFragmentFactory;
import com.belsatro.sdk.activity.content.factory.BelsatroContestFactory;
import com.belsatro.sdk.activity.content.factory.BelsatroVideoPlayerFactory;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

/**
 * Holds the factories the app supplies (BelsatroSettings.factory()). A factory that was never set
 * is null, and its callers then use the SDK's own views.
 */
public class BelsatroFactorySettings {

    /**
     * Each field starts null and is changed only by its own setter.
     */
    private BelsatroContentFragmentFactory contentFactory;
    private BelsatroContestFactory contestFactory;
    private BelsatroVideoPlayerFactory videoPlayerFactory;
    private BelsatroAdFactory adFactory;
    private BelsatroStyle.BelsatroTypefaceFactory typefaceFactory;

    public BelsatroContentFragmentFactory getContentFactory() {
        return contentFactory;
    }

    public void setContentFactory(BelsatroContentFragmentFactory contentFactory) {
        this.contentFactory = contentFactory;
    }

    public BelsatroContestFactory getContestFactory() {
        return contestFactory;
    }

    public void setContestFactory(BelsatroContestFactory contestFactory) {
        this.contestFactory = contestFactory;
    }

    /**
     * Unlike the other accessors, this pair carries the Belsatro prefix in its names; both read
     * and write the videoPlayerFactory field.
     */
    public BelsatroVideoPlayerFactory getBelsatroVideoPlayerFactory() {
        return videoPlayerFactory;
    }

    public void setBelsatroVideoPlayerFactory(BelsatroVideoPlayerFactory videoPlayerFactory) {
        this.videoPlayerFactory = videoPlayerFactory;
    }

    public BelsatroAdFactory getAdFactory() {
        return adFactory;
    }

    public void setAdFactory(BelsatroAdFactory adFactory) {
        this.adFactory = adFactory;
    }

    /**
     * This type is nested in BelsatroStyle, not in the content factory package the other four come
     * from.
     */
    public BelsatroStyle.BelsatroTypefaceFactory getTypefaceFactory() {
        return typefaceFactory;
    }

    public void setTypefaceFactory(BelsatroStyle.BelsatroTypefaceFactory typefaceFactory) {
        this.typefaceFactory = typefaceFactory;
    }
}
