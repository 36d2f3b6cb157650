package com.nh.bizcard.item;

import com.webcash.sws.pref.PreferenceCache;

/**
 * 메뉴 배지와 목록 페이지 상태를 함께 담는다.
 * 배지: count를 넘는 수가 있으면 보인다(setVisible). 보임 여부는 앱이 떠 있는 동안 보관되어 load()로 되읽는다.
 * 페이지: 1페이지부터 pageSize씩 읽고, 더 읽을 페이지(hasMore)와 요청 중(loading)을 기억한다.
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

    // --- 배지
    public String getCount() {
        return count;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        PreferenceCache.getInstance().put(BADGE_KEY, visible ? "Y" : "N");
    }

    public void load() {
        visible = "Y".equals(PreferenceCache.getInstance().get(BADGE_KEY));
    }

    // --- 페이지
    public void init() {
        currentPage = 1;
        hasMore = true;
        loading = false;
    }

    public String getPageNo() {
        return String.valueOf(currentPage);
    }

    public String getPageSize() {
        return String.valueOf(PAGE_SIZE);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void moveNextPage() {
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
