package com.belsatro.sdk.util.adapter;

/**
 * Called when the last item is bound, with the token of the next page.
 */
public interface OnFetchMoreListener {

    void onFetchMore(String nextToken);
}
