package com.belsatro.sdk.activity.content;

/**
 * BelsatroScreenActivity for opaque content (landing screens, videos). OnBelsatroContentClick
 * picks it when the manifest declares it, so it can have an opaque theme of its own.
 */
public class BelsatroOpaqueScreenActivity extends BelsatroScreenActivity {
}
