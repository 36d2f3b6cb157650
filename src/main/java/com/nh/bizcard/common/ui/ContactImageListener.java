/*
 * Glide RequestListener for contact photo loads that only logs failures. It uses the context's
 * class simple name as the tag and puts the failed model in the message.
 */
package com.nh.bizcard.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import base.framework.app.log.Logger;

/**
 * Glide listener for contact photos. It only logs a failed load and returns false, so Glide
 * still puts the error image in place.
 */
public class ContactImageListener implements RequestListener<Drawable> {

    private final Context context;

    public ContactImageListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Logger.log(context.getClass().getSimpleName(), "image load failed : " + model);
        // Returning false lets Glide go on with its normal failure handling instead of treating
        // the event as consumed.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false on success too lets Glide set the loaded image on the target itself.
        return false;
    }
}
