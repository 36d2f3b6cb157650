/*
 * Builds a three-entry popup menu on BasePopupWindow. The base class shows it during construction,
 * and the three items are then wired to onClick. Each tap calls the matching method of an optional
 * ThreeItemListener and then dismisses the menu. The text setters relabel entries on a window
 * already on screen.
 */
package com.nh.bizcard.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nh.bizcard.R;

public class ThreeItemPopupMenu extends BasePopupWindow {

    private ThreeItemListener listener = null;
    private TextView item1View;
    private TextView item2View;
    private TextView item3View;

    public ThreeItemPopupMenu(Activity context) {
        super(context, R.layout.popup_menu_3item);
        item1View = contentView.findViewById(R.id.item_1);
        item2View = contentView.findViewById(R.id.item_2);
        item3View = contentView.findViewById(R.id.item_3);
        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
        item3View.setOnClickListener(this);
    }

    public void setItem1Text(String item1Text) {
        item1View.setText(item1Text);
    }

    public void setItem2Text(String item2Text) {
        item2View.setText(item2Text);
    }

    public void setItem3Text(String item3Text) {
        item3View.setText(item3Text);
    }

    public void setListener(ThreeItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // BasePopupWindow's onClick does nothing, so the dispatch below does all the work.
        super.onClick(view);
       // Each case notifies first and dismisses second, so a listener runs while the menu is still
       // showing. With no listener set, a tap just closes the menu. An id that matches no case
       // leaves the menu open.
       switch (view.getId()){
           case R.id.item_1:
               if(listener != null){
                   listener.onItem1Click();
               }
               dismiss();
               break;
           case R.id.item_2:
               if(listener != null){
                   listener.onItem2Click();
               }
               dismiss();
               break;
           case R.id.item_3:
               if(listener != null){
                   listener.onItem3Click();
               }
               dismiss();
               break;
       }
    }

    /**
     * Declares one callback for each entry, in the order item_1 to item_3.
     */
    public interface ThreeItemListener {
        void onItem1Click();

        void onItem2Click();

        void onItem3Click();
    }

}
