/*
 * Wraps each sub screen's layout under a shared title bar and routes the bar's clicks through one
 * onClick. setContentView must run before setTitleBar, setTitleIcon or setTitleRightText, because
 * it is what fills titleBar, titleView and titleRightView; an earlier call throws
 * NullPointerException. A subclass that overrides onClick keeps the left button's close behaviour
 * only if it calls super. The phone fields only hold what setPhoneInfo stores, for subclasses to
 * read.
 */
package com.nh.bizcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the sub screens. setContentView puts the title bar (super_title_bar, hidden until
 * setTitleBar is called) above the screen's own layout, so the screen layouts need no title views.
 * Title bar types: "4" back, title and right text/icon; "5" back and title; "6" back, title and
 * a right delete button. The left button closes the screen; its clicks and the right view's
 * reach the subclass's onClick.
 */
public class SuperActivity extends AppCompatActivity implements View.OnClickListener {

    // --- Title bar
    private View titleBar;
    private TextView titleView;
    protected TextView titleRightView;

    // --- Device info that the web view reported
    protected String phoneId = "";
    protected String phoneNumber = "";

    @Override
    public void setContentView(int layoutResID) {
        // The vertical layout stacks the bar above the content. The content gets height 0 with
        // weight 1, so it takes all the space left under the bar.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // Inflating with root as parent but attachToRoot false keeps the bar's own layout params
        // from its XML.
        titleBar = getLayoutInflater().inflate(R.layout.super_title_bar, root, false);
        root.addView(titleBar);
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);

        titleView = titleBar.findViewById(R.id.tv_super_title);
        titleRightView = titleBar.findViewById(R.id.tv_title2_right);
        // The bar itself also reports clicks to onClick, which acts only on the left button's id
        // unless a subclass handles more.
        titleBar.setOnClickListener(this);
        titleBar.findViewById(R.id.iv_left_btn).setOnClickListener(this);
        titleRightView.setOnClickListener(this);
    }

    /**
     * Shows the bar and sets the title; the type decides only the right view. Type "4" shows it
     * with whatever text or icon it already has. Type "6" replaces its text with the delete
     * string. Type "5" and any other type hide it.
     */
    public void setTitleBar(String type, String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleView.setText(title);
        if ("4".equals(type)) {
            titleRightView.setVisibility(View.VISIBLE);
        } else if ("6".equals(type)) {
            titleRightView.setText(getString(R.string.super_title_delete));
            titleRightView.setVisibility(View.VISIBLE);
        } else {
            titleRightView.setVisibility(View.GONE);
        }
    }

    public void initTitleBar(String type, String title) {
        setTitleBar(type, title);
    }

    /**
     * The icon goes in front of the right text, and the two make one button.
     */
    public void setTitleIcon(int resId) {
        // Any earlier icon is replaced. Because the view is also made visible here, this call
        // shows the right view even after a type "5" title bar hid it.
        titleRightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        titleRightView.setVisibility(View.VISIBLE);
    }

    public void setTitleRightText(String text) {
        titleRightView.setText(text);
        titleRightView.setVisibility(View.VISIBLE);
    }

    public void setRightButtonText(String text) {
        setTitleRightText(text);
    }

    /** Keeps the device id and phone number that the web view (WebViewActivity) reported. */
    public void setPhoneInfo(String phId, String tel) {
        phoneId = phId;
        phoneNumber = tel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left_btn) {
            finish();
        }
    }
}
