/*
 * Owns a Dialog, rather than extending one, that offers two picture sources: taking a picture or
 * picking from the gallery. The constructor shows the dialog at once, pinned to the bottom of the
 * screen at full width. A tap on either option calls the matching listener method and then
 * dismisses the dialog. setListener must be called before a tap, because onClick calls the
 * listener without a null check.
 */
package com.nh.bizcard.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nh.bizcard.R;

public class PictureSourceDialog implements View.OnClickListener{
    private PictureSourceListener listener;
    private Dialog dialog;


    public PictureSourceDialog(Context context) {
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_picture_setting);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Gravity and layout are applied to the window after setContentView, so the sheet spans
        // the full screen width, sits at the bottom and is only as tall as its content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView takePictureView = dialog.findViewById(R.id.tv_picture);
        TextView galleryView = dialog.findViewById(R.id.tv_gallery);

        takePictureView.setOnClickListener(this);
        galleryView.setOnClickListener(this);
    }

    public void setListener(PictureSourceListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_picture:
                listener.onPictureSelected();
                break;
            case R.id.tv_gallery:
                listener.onGallerySelected();
                break;
            // Any other view returns early, so only the two source options close the dialog.
            default:
                return;
        }
        dialog.dismiss();
    }

    public interface PictureSourceListener{
        void onPictureSelected();
        void onGallerySelected();
    }
}
