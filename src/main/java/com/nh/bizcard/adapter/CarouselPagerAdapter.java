/*
 * Supplies pager pages built from a list of Parcelable items, one fragment per item. Each page is
 * created by reflection from the given fragment class, which must be a PageFragment. It receives
 * its item through PageFragment.newArguments under argKey.
 */
package com.nh.bizcard.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nh.bizcard.carouselview.PageFragment;

import java.util.ArrayList;
import java.util.List;

import base.framework.app.log.Logger;

public class CarouselPagerAdapter<T extends Parcelable> extends FragmentStatePagerAdapter {

    private static final String TAG = "d";

    private int count;
    private Class fragmentClass;
    private int argKey;
    private List<T> items;

    public CarouselPagerAdapter(FragmentManager fm, Class fragmentClass,
                                int argKey, List<T> items) {
        super(fm);
        this.fragmentClass = fragmentClass;
        this.argKey = argKey;
        if (null == items) {
            this.items = new ArrayList<>(0);
        } else {
            this.items = items;
        }
        // The count is fixed here, so items added to the list later are not paged. A null list
        // gives zero pages.
        this.count = this.items.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // newInstance needs an accessible no-argument constructor. On a reflection failure the
            // error is logged and null is returned.
            PageFragment fragment = (PageFragment) this.fragmentClass.newInstance();
            fragment.setArguments(PageFragment.newArguments(this.argKey,
                    this.items.get(position)));
            return fragment;
        } catch (IllegalAccessException e) {
            Logger.error(TAG, e.getMessage());
        } catch (InstantiationException e) {
            Logger.error(TAG, e.getMessage());
        }
        return null;
    }
}
