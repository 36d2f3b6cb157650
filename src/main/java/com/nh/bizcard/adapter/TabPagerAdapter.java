/*
 * Maps pager positions to tab fragments: MyCardFragment at 0, ReceiptFragmentExpandable at 1,
 * NotificationListFragment at 2, and CardFragment at any other position. The count given at
 * construction sets how many positions the pager asks for.
 */
package com.nh.bizcard.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nh.bizcard.tab.CardFragment;
import com.nh.bizcard.tab.MyCardFragment;
import com.nh.bizcard.tab.NotificationListFragment;
import com.nh.bizcard.tab.ReceiptFragmentExpandable;

public class TabPagerAdapter extends FragmentPagerAdapter {
    int tabCount;

    public TabPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new MyCardFragment();
        }
        if (i == 1) {
            return new ReceiptFragmentExpandable();
        }
        if (i == 2) {
            return new NotificationListFragment();
        }
        return new CardFragment();
    }
}
