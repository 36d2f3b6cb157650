/*
 * Draws the popup's rows as a name plus a radio button and keeps one selected position. The caller
 * passes the first selection. A tap updates selectedIndex, notifies the PositionListener and
 * redraws the list so the old mark clears. The caller's list is stored without copying, so changes
 * to it show on the next redraw.
 */
package com.nh.bizcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.item.PopupItem;

import java.util.ArrayList;

/**
 * Single-choice rows of ItemListPopup. A row tap marks that row and reports its position to the
 * PositionListener. -1 means nothing is marked.
 */
public class PopupItemAdapter extends BaseAdapter {

    public interface PositionListener {
        void onPosition(int position);
    }

    private LayoutInflater inflater;
    private ArrayList<PopupItem> items;
    /**
     * Position of the marked row. Any value outside 0 to count-1, such as -1, marks no row.
     */
    private int selectedIndex;
    private PositionListener positionListener;

    public PopupItemAdapter(Context context, ArrayList<PopupItem> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        inflater = LayoutInflater.from(context);
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popup_item_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_popup_item)).setText(items.get(position).getName());
        // Rows are recycled, so the mark is set again on every bind.
        ((RadioButton) convertView.findViewById(R.id.rb_popup_item)).setChecked(position == selectedIndex);
        // A new listener is set on every bind, so the captured position matches the row's current
        // position after recycling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the listener runs, so the listener sees the new
                // state. notifyDataSetChanged then rebinds the visible rows, which unmarks the
                // previous one.
                selectedIndex = position;
                if (positionListener != null) {
                    positionListener.onPosition(position);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
