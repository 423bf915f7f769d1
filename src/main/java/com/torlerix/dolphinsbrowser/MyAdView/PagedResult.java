/*
 * Stores a current page number, starting at 0, and a raw List of pages, which is null until set.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import java.util.List;

public final class PagedResult {
    private int page = 0;
    private List pages = null;

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPages(List pages) {
        this.pages = pages;
    }

    public final List getPages() {
        return this.pages;
    }
}
