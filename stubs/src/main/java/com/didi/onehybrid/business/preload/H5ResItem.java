// Stand-in for the hybrid SDK's preload record: one resource a page loaded and its size in bytes.
package com.didi.onehybrid.business.preload;

public class H5ResItem {

    public final String url;
    public final int size;

    public H5ResItem(String url, int size) {
        this.url = url;
        this.size = size;
    }
}
