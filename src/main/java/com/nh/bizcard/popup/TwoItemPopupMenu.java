/*
 * Builds a two-entry popup menu on BasePopupWindow. The base class shows it during construction,
 * and both items are then wired to onClick. Each tap calls the matching method of an optional
 * TwoItemListener and then dismisses the menu. The text and colour setters change entries on a
 * window already on screen.
 */
package com.nh.bizcard.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nh.bizcard.R;

public class TwoItemPopupMenu extends BasePopupWindow {

    private TwoItemListener listener = null;
    private TextView item1View;
    private TextView item2View;
    /**
     * Keeps its own reference to the activity because the base class field is private. It is
     * needed to resolve colour resources.
     */
    private Activity activity;

    public TwoItemPopupMenu(Activity context) {
        super(context, R.layout.popup_menu_2item);
        activity = context;
        item1View = contentView.findViewById(R.id.item_1);
        item2View = contentView.findViewById(R.id.item_2);
        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
    }

    public void setItem1Text(String item1Text) {
        item1View.setText(item1Text);
    }

    public void setItem2Text(String item2Text) {
        item2View.setText(item2Text);
    }

    /**
     * color must be a colour resource id, not an ARGB value, because it is resolved against the
     * activity; an unknown id makes ContextCompat.getColor throw. Both entries receive the same
     * colour.
     */
    public void setItemTextColor(int color){
        item1View.setTextColor(ContextCompat.getColor(activity, color));
        item2View.setTextColor(ContextCompat.getColor(activity, color));
    }
    public void setListener(TwoItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // With no listener set, a tap only dismisses the menu. Any other id leaves the menu open.
        switch (view.getId()) {
            case R.id.item_1:
                if (listener != null) {
                    listener.onItem1Click();
                }
                dismiss();
                break;
            case R.id.item_2:
                if (listener != null) {
                    listener.onItem2Click();
                }
                dismiss();
                break;
        }
    }

    public interface TwoItemListener {
        void onItem1Click();

        void onItem2Click();
    }

}
