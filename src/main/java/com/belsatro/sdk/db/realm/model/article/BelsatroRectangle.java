/*
 * Stores a rectangle in Realm as four integer edges with plain accessors; nothing checks that top
 * ≤ bottom or left ≤ right, and a new instance has all four edges at zero.
 */
package com.belsatro.sdk.db.realm.model.article;

import io.realm.RealmObject;

public class BelsatroRectangle extends RealmObject {
    private int top;
    private int bottom;
    private int left;
    private int right;

    public BelsatroRectangle() {}

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
