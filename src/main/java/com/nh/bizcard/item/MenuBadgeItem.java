/*
 * Keeps two separate kinds of state in one object. Badge visibility is written to PreferenceCache
 * on every change and read back by load(). The page counters live only in this instance, and
 * init() resets them.
 */
package com.nh.bizcard.item;

import com.webcash.sws.pref.PreferenceCache;

/**
 * Holds the menu badge and the list paging state together.
 * Badge: shown when there are more than count (setVisible). Whether it is shown is kept while the app
 * is running and read back with load().
 * Paging: reads pageSize per page from page 1, and remembers whether more pages remain (hasMore) and
 * whether a request is in flight (loading).
 */
public class MenuBadgeItem {
    private static final String BADGE_KEY = "MENU_BADGE_VISIBLE";
    private static final int PAGE_SIZE = 20;

    private String count = "0";
    private boolean visible;

    private int currentPage = 1;
    private boolean hasMore = true;
    private boolean loading;

    public MenuBadgeItem() {
    }

    public MenuBadgeItem(String count) {
        this.count = count;
    }

    // --- Badge
    public String getCount() {
        return count;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Stores "Y" or "N" rather than a boolean.
        PreferenceCache.getInstance().put(BADGE_KEY, visible ? "Y" : "N");
    }

    public void load() {
        // Any stored value other than exactly "Y", including a missing entry, reads as hidden.
        visible = "Y".equals(PreferenceCache.getInstance().get(BADGE_KEY));
    }

    // --- Paging
    public void init() {
        // Call this before reloading a list from the start: it goes back to page 1, assumes more
        // pages remain and clears the in-flight flag.
        currentPage = 1;
        hasMore = true;
        loading = false;
    }

    public String getPageNo() {
        // Page number as a string; after init() and two moveNextPage() calls it returns "3".
        return String.valueOf(currentPage);
    }

    public String getPageSize() {
        return String.valueOf(PAGE_SIZE);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void moveNextPage() {
        // Has no upper bound, and hasMore changes only through setHasMore, so the caller decides
        // when to stop advancing.
        currentPage++;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
