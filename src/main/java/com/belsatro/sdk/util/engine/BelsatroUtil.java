/*
 * Single entry point to the SDK's utility engines. The no-argument accessors hand out one shared
 * engine per kind, created when the class loads. The overloads that take a view, URL or bundle
 * build a new engine bound to that argument on every call. Callers chain from here, for example
 * BelsatroUtil.text(textView).html(...).
 */
package com.belsatro.sdk.util.engine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class BelsatroUtil {

    /**
     * The shared engines are created once, in field order, when the class is first used, and every
     * caller of the matching accessor gets the same instance.
     */
    private static ApiUtilEngine simpleApiEngine = new ApiUtilEngine();
    private static ColorUtilEngine simpleColorEngine = new ColorUtilEngine();
    private static FileUtilEngine simpleFileEngine = new FileUtilEngine();
    private static LifecycleUtilEngine simpleLifecycleEngine = new LifecycleUtilEngine();
    private static SimpleImageUtilEngine simpleImageEngine = new SimpleImageUtilEngine();
    private static SimpleTextUtilEngine simpleTextEngine = new SimpleTextUtilEngine();
    private static SimpleViewUtilEngine simpleViewEngine = new SimpleViewUtilEngine();
    private static TimeUtilEngine simpleTimeEngine = new TimeUtilEngine();

    public static LifecycleUtilEngine Lifecycle() {
        return simpleLifecycleEngine;
    }
    public static ApiUtilEngine api() {
        return simpleApiEngine;
    }

    public static ColorUtilEngine color() {
        return simpleColorEngine;
    }

    public static FileUtilEngine file() {
        return simpleFileEngine;
    }

    public static SimpleImageUtilEngine image() {
        return simpleImageEngine;
    }

    /**
     * Each call returns a new LinkEngine; nothing is cached.
     */
    public static LinkEngine link(@Nullable String url) {
        return new LinkEngine(url);
    }

    public static SimpleTextUtilEngine text() {
        return simpleTextEngine;
    }

    public static TimeUtilEngine time() {
        return simpleTimeEngine;
    }

    public static SimpleViewUtilEngine view() {
        return simpleViewEngine;
    }

    public static ImageUtilEngine image(ImageView imageView) {
        return new ImageUtilEngine(imageView);
    }

    public static LinkEngine link(@Nullable Bundle callingBundle) {
        return new LinkEngine(callingBundle);
    }

    public static TextUtilEngine text(TextView textView) {
        return new TextUtilEngine(textView);
    }

    /**
     * The type parameter V keeps the view's concrete type in the returned engine.
     */
    public static <V extends View> ViewUtilEngine<V> view(V view) {
        return new ViewUtilEngine<>(view);
    }

}
