/*
 * Provides the shared base for the popup menus: the constructor inflates a layout, sizes the
 * window to its content and shows it at once. A touch outside dismisses it. Because the window is
 * shown inside the constructor, subclasses find their item views in contentView and attach
 * listeners only after the window is already on screen. Subclasses send item taps to onClick,
 * which does nothing here, and dismiss the window themselves.
 */
package com.nh.bizcard.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow  implements View.OnClickListener{

    private Activity activity;
    /**
     * Root of the inflated layout. It is protected so subclasses can look up their item views in
     * it once this constructor returns.
     */
    protected View contentView;

    public  BasePopupWindow(Activity context, int layoutId){
        activity = context;
        contentView = View.inflate(context, layoutId, null);
        super.setContentView(contentView);
        super.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setOutsideTouchable(true);
        super.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.setAnimationStyle(-1);
        // Outside touches reach this interceptor only because outside touch is enabled just above.
        // ACTION_OUTSIDE dismisses the window and is consumed, and every other event returns false
        // so the content still handles it.
        super.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        showAtAnchor();
    }


    @Override
    public void onClick(View view) {

    }


    /**
     * Builds the view's screen rectangle from its on-screen top-left plus its width and height.
     * For example, a view at (100, 200) sized 50×30 gives left 100, top 200, right 150 and bottom
     * 230. A null view, or a NullPointerException during the lookup, yields null.
     */
    protected Rect getAnchorRect(View anchor) {
        if (anchor != null) {
            try{
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                Rect anchorRect = new Rect();
                anchorRect.left = location[0];
                anchorRect.top = location[1];
                anchorRect.right = anchorRect.left + anchor.getWidth();
                anchorRect.bottom = anchorRect.top + anchor.getHeight();
                return anchorRect;
            }catch (NullPointerException e){
                return null;
            }
        }
        return null;
    }

    protected void showAtAnchor() {
        Rect anchorRect = getAnchorRect(contentView);
        showAtLocation(
                contentView,
                Gravity.TOP | Gravity.RIGHT,
                anchorRect.left,
                anchorRect.bottom
        );

        showAsDropDown(contentView);
    }
}
