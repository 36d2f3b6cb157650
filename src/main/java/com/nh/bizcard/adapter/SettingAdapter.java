/*
 * Fills a grid with settings entries from grid_item, each with a title and an icon. Two package
 * names get icons from the array passed in, icons[0] and icons[1]; every other entry shows the
 * launcher icon. Any exception while binding returns null for that cell.
 */
package com.nh.bizcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.item.SettingItem;

import java.util.ArrayList;

public class SettingAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SettingItem> settingItems;
    /**
     * Needs at least two entries, because getView reads indexes 0 and 1.
     */
    private final int[] icons;

    public SettingAdapter(Context context, ArrayList<SettingItem> settingItems, int[] icons) {
        this.context = context;
        this.settingItems = settingItems;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return this.settingItems.size();
    }

    @Override
    public Object getItem(int i) {
        return this.settingItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            // Fetched on every call but used only when no recycled view is given.
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            if (view == null) {
                view = new View(this.context);
                view = layoutInflater.inflate(R.layout.grid_item, null);
            }
            // Bound on every call, since a recycled cell last showed another entry.
            TextView textView = view.findViewById(R.id.setting_tv);
            ImageView imageView = view.findViewById(R.id.setting_icon);
            SettingItem settingItem = this.settingItems.get(i);
            textView.setText(settingItem.getTitle());
            // Entries with any other package show the icon set in grid_item.
            imageView.setImageResource(R.mipmap.ic_launcher);
            // A null package name throws here, and the catch returns null for the cell. A name
            // equals at most one of the two strings, so at most one of these checks replaces the
            // launcher icon.
            if (settingItem.getPackageName().equals("com.bizplay.approval")) {
                imageView.setImageResource(this.icons[0]);
            }
            if (settingItem.getPackageName().equals("com.personal.card")) {
                imageView.setImageResource(this.icons[1]);
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
