/*
 * Base fragment for one carousel page: newArguments packs a layout id and a Parcelable item into a
 * Bundle, and onCreateView inflates that layout and hands the view and item to the subclass's
 * bindView. The arguments must come from newArguments before the view is created.
 */
package com.nh.bizcard.carouselview;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PageFragment<T extends Parcelable> extends Fragment {

    public static Bundle newArguments(int pageLayoutId, Parcelable item) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_layout_id", pageLayoutId);
        bundle.putParcelable("item", item);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            // With no container the fragment has no place to show a view, so nothing is inflated.
            return null;
        }

        int pageLayoutId = getArguments().getInt("page_layout_id");
        View view = inflater.inflate(pageLayoutId, container, false);
        if (view == null) {
            throw new IllegalStateException("PageFragment root layout must have id R.id.page.");
        }

        T item = getArguments().getParcelable("item");
        bindView(view, item);

        return view;
    }

    public abstract View bindView(View v, T myPageItem);
}
