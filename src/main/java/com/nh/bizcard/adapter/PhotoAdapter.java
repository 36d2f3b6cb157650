/*
 * Supplies photo cells for a list or grid, each built from show_photo_item. A real photo shows
 * either an in-memory bitmap or an image that Glide loads from a URL, and its delete button
 * reports the row position to the listener passed in at construction. Placeholder items reuse the
 * layout with the delete button hidden. Two view types keep the widget from handing a placeholder
 * cell to a photo row or the reverse.
 */
package com.nh.bizcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nh.bizcard.R;
import com.nh.bizcard.item.PhotoItem;

import java.util.ArrayList;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private View.OnClickListener onClickListener;
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    private ArrayList<PhotoItem> photo_Items = new ArrayList<>();

    @Override
    public int getViewTypeCount() {
        // Must cover the values getItemViewType returns, 0 and 1; the widget recycles a view only
        // into a row of the same type.
        return 2;
    }

    public PhotoAdapter(Context context, View.OnClickListener onClickListener, ArrayList<PhotoItem> photoItems) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.photo_Items = photoItems;
    }

    @Override
    public PhotoItem getItem(int i) {
        return this.photo_Items.get(i);
    }

    @Override
    public int getCount() {
        return this.photo_Items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return this.photo_Items.get(i).isPlaceholder() ? 1 : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            int itemViewType = getItemViewType(i);
            // The delete button is hidden only at inflation. That works because a placeholder view
            // is only recycled into another placeholder row.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
                if (itemViewType == 0) {
                    view = layoutInflater.inflate(R.layout.show_photo_item, null);
                } else {
                    // An empty slot: the cell's default picture, with nothing to delete.
                    view = layoutInflater.inflate(R.layout.show_photo_item, null);
                    view.findViewById(R.id.btn_Delete).setVisibility(View.GONE);
                }
            }
            PhotoItem photoItem = this.photo_Items.get(i);
            if (itemViewType == 0) {
                ImageView imageView = view.findViewById(R.id.iv_photo);
                // All rows share one listener, which must read the position from the tag to know
                // which item was hit.
                view.findViewById(R.id.btn_Delete).setOnClickListener(this.onClickListener);
                // The delete button carries its row position
                view.findViewById(R.id.btn_Delete).setTag(R.id.list_index, Integer.valueOf(i));
                // A bitmap already in memory takes priority over the URL.
                if (photoItem.getBitmap() != null) {
                    imageView.setImageBitmap(photoItem.getBitmap());
                } else {
                    // Otherwise Glide loads the URL into the cell and replaces any earlier Glide
                    // request on the same ImageView.
                    RequestBuilder request = Glide.with(this.context).load(photoItem.getImageUrl());
                    request.placeholder(R.drawable.thumbnail_img_pic_nor);
                    request.error(R.drawable.user_empty_icon);
                    request.into(imageView);
                }
            }
        } catch (Exception e) {
        }
        // Errors are swallowed and whatever view exists is returned, which is null if inflation
        // failed.
        return view;
    }
}
