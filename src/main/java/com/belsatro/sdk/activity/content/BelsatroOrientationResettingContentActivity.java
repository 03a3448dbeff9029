package com.belsatro.sdk.activity.content;

/**
 * BelsatroScreenActivity that content reopens in to start again from the default orientation.
 * The adapter never opens a second one from it.
 */
public class BelsatroOrientationResettingContentActivity extends BelsatroScreenActivity {
}
