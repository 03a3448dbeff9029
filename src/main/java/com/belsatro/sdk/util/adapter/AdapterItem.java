package com.belsatro.sdk.util.adapter;

/**
 * One entry of AdvancedAbstractAdapter's list: the item id, its view type and whether it is a
 * header.
 */
public class AdapterItem {

    final long id;
    final int type;
    final boolean isHeader;

    public AdapterItem(long id, int type, boolean isHeader) {
        this.id = id;
        this.type = type;
        this.isHeader = isHeader;
    }

    public long getID() {
        return id;
    }
}
