package com.belsatro.sdk.util.scroll;

/**
 * A scrolling container that a child can lock while the user drags inside it.
 */
public interface DisableScrollingInterface {

    void setScrollingEnabled(boolean enabled);
}
