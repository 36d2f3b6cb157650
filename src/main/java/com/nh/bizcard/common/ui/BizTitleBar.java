/*
 * Custom RelativeLayout that inflates its own layout and shows one of two buttons depending on the
 * type. setTitleBarType shows either the back button or the add button, never both.
 * setOnClickListener is overridden so one listener goes to both buttons and not to the bar, and
 * callers tell the two apart by view id.
 */
package com.nh.bizcard.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nh.bizcard.R;

/**
 * Title bar placed in layouts. By default it shows the back button (iv_title2_left) and the title;
 * type "8" is the main screen's title: no back button, and the add button (iv_title3_right3) on the
 * right. The click listener set on it goes to those two buttons.
 */
public class BizTitleBar extends RelativeLayout {

    private View leftButton;
    private View rightButton;
    private TextView titleView;

    public BizTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.biz_title_bar, this, true);
        // A background set through XML attributes is kept. Only a bar without one gets the default
        // colour.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.super_title_bg));
        }
        leftButton = findViewById(R.id.iv_title2_left);
        rightButton = findViewById(R.id.iv_title3_right3);
        titleView = findViewById(R.id.tv_biz_title);
    }

    public void setTitleBarType(String type) {
        // Any type other than "8", including null, shows the back button.
        if ("8".equals(type)) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // super is never called, so taps on the bar outside the two buttons do nothing.
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
    }
}
