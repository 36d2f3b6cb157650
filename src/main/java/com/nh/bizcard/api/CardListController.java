/*
 * Adds an indeterminate progress spinner to the activity's content frame and switches its
 * visibility. The spinner is added once, in the constructor. reload and update only change its
 * visibility, so calling either twice is harmless.
 */
package com.nh.bizcard.api;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading mark of the card list: reload() shows it over the screen before the list is asked for,
 * update() hides it once the list (and balance) has arrived. It does not block touches.
 */
public class CardListController {

    private final ProgressBar progressBar;

    public CardListController(Activity activity) {
        progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame is a FrameLayout, so FrameLayout params with Gravity.CENTER centre the
        // spinner.
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void reload() {
        // bringToFront keeps the spinner above views added to the frame after the constructor ran.
        progressBar.bringToFront();
        progressBar.setVisibility(View.VISIBLE);
    }

    public void update() {
        progressBar.setVisibility(View.GONE);
    }
}
