/*
 * Builds a one-entry popup menu on BasePopupWindow. The base class shows the window during
 * construction, and then item_1 is wired to onClick. onClick notifies an optional
 * SingleItemListener and dismisses the window. setItemText relabels the entry on a window that is
 * already shown.
 */
package com.nh.bizcard.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nh.bizcard.R;

public class SingleItemPopupMenu extends BasePopupWindow {
    private SingleItemListener listener = null;
    private TextView item1View;

    public SingleItemPopupMenu(Activity context) {
        super(context, R.layout.popup_menu_1item);
        item1View = contentView.findViewById(R.id.item_1);
        item1View.setOnClickListener(this);
    }

    public void setItemText(String item1Text) {
        item1View.setText(item1Text);
    }

    public void setListener(SingleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_1:
                // The listener is optional; with none set, a tap only dismisses the menu.
                if (listener != null) {
                    listener.onItemClick();
                }
                dismiss();
                break;
        }
    }

    public interface SingleItemListener {
        void onItemClick();
    }

}
