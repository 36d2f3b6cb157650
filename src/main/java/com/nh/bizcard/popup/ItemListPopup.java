/*
 * Shows a list of PopupItems inside a ButtonDialog and reports the confirmed position. Row taps
 * only move pendingIndex, through the adapter's position listener. selectedIndex takes that value
 * only when the select button is pressed, and cancel discards it. The dialog is shown inside the
 * constructor, so setTitle and setListener act on a dialog already visible.
 */
package com.nh.bizcard.popup;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.adapter.PopupItemAdapter;
import com.nh.bizcard.item.PopupItem;

import java.util.ArrayList;

public class ItemListPopup   {


    /**
     * Both start at the caller's selected position. For example, opened with 2, a tap on row 5
     * followed by cancel leaves selectedIndex at 2, while select would report 5.
     */
    private int selectedIndex = -1;
    private int pendingIndex = -1;

    private ItemSelectListener listener;

    private TextView titleView;

    public ItemListPopup(Context context, ArrayList<PopupItem> items, int selected) {
        selectedIndex = selected;
        pendingIndex = selected;

        View view = View.inflate(context, R.layout.activity_a007_4p,null);
        titleView = view.findViewById(R.id.tvTitle);

        final ButtonDialog dialog = new ButtonDialog(context,view);
        dialog.show();

        dialog.setListener(new DialogActionListener() {
            @Override
            public void onConfirm() {
                selectedIndex = pendingIndex;
                // If no listener is set, or the listener throws, the exception is only logged and
                // the dialog still dismisses.
                try {
                    listener.onItemSelected(selectedIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        ListView listView = view.findViewById(R.id.lvdata);
        PopupItemAdapter adapter = new PopupItemAdapter(context,items,selectedIndex);
        adapter.setPositionListener(new PopupItemAdapter.PositionListener() {
            @Override
            public void onPosition(int position) {
                pendingIndex = position;
            }
        });
        listView.setAdapter(adapter);
    }


    public interface ItemSelectListener{
        void onItemSelected(int position);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setListener(ItemSelectListener listener){
        this.listener = listener;
    }
}
