/*
 * Shows notification entries inside a fragment; each row has an icon, an optional picture, a date
 * and the message. Rows of type "1" hide the picture and show a see-more button that opens
 * ReceiptNewActivity for a result. Their message is split over two lines with leadingText and
 * trailingText once it reaches 50 bytes. Other rows show the picture and open A008_2_Activity when
 * the row is tapped. Both kinds pass the item's id, date and sequence number in a
 * ReceiptBundleBuilder bundle, and the fragment must be attached to an activity while rows are
 * drawn or tapped.
 */
package com.nh.bizcard.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nh.bizcard.A008_2_Activity;
import com.nh.bizcard.R;
import com.nh.bizcard.ReceiptNewActivity;
import com.nh.bizcard.common.util.ByteSplitter;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.data.ReceiptBundleBuilder;
import com.nh.bizcard.item.NotificationItem;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;
import base.framework.app.log.Logger;

public class NotificationAdapter extends BaseAdapter {
    private Fragment fragment;
    private List<NotificationItem> items;
    /**
     * Looked up from the fragment's activity on the first getView and reused afterwards.
     */
    private LayoutInflater inflater = null;

    public NotificationAdapter(Fragment fragment, List<NotificationItem> list) {
        this.fragment = fragment;
        this.items = list;
    }

    /**
     * Encodes in the given charset and keeps the leading byte slice of 50. A cut inside a
     * multi-byte UTF-8 character is moved back to its start, so that character opens the second
     * line. An unsupported charset yields "".
     */
    public static String leadingText(String text, String charsetName) {
        try {
            byte[] bytes = text.getBytes(charsetName);
            // Offset 0 and length 50 take the head, at the same 50-byte mark trailingText splits
            // at.
            byte[] head = ByteSplitter.slice(bytes, 0, 50);
            String result = new String(head, charsetName);
            Logger.debug("Original String Length>>>>", "" + bytes.length);
            Logger.debug("Concatnate String Length>>>>", "" + head.length);
            Logger.debug("Concatnate String>>>>", "" + result);
            // Trimmed so a space at the cut does not start or end a line.
            return result.trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Counterpart of leadingText for the part after the 50-byte mark, built with ByteSplitter.tail.
     * The same charset rules apply.
     */
    public static String trailingText(String text, String charsetName) {
        try {
            byte[] bytes = text.getBytes(charsetName);
            // Uses the same 50-byte mark as leadingText; the two numbers must change together so
            // the lines stay aligned.
            byte[] tail = ByteSplitter.tail(bytes, 50);
            String result = new String(tail, charsetName);
            Logger.debug("Original String Length>>>>", "" + bytes.length);
            Logger.debug("Concatnate String Length>>>>", "" + tail.length);
            Logger.debug("Concatnate String>>>>", "" + result);
            return result.trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            // "layout_inflater" names the system layout inflater service, read from the fragment's
            // activity.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.fragment.getActivity().getSystemService("layout_inflater");
            }
            if (view == null) {
                // A recycled row is reused as is, so every view below is reset because it may
                // still show another item.
                view = this.inflater.inflate(R.layout.notification_item, null);
            }
            TextView tvFirstLine = view.findViewById(R.id.item_name1);
            TextView tvSecondLine = view.findViewById(R.id.item_name2);
            TextView tvDate = view.findViewById(R.id.item_date);
            ImageView ivDetail = view.findViewById(R.id.img_detail);
            ImageView ivIcon = view.findViewById(R.id.img_icon);
            Button button = view.findViewById(R.id.btn_see_more);
            FrameLayout frameLayout = view.findViewById(R.id.ll_parent);
            LinearLayout linearLayout = view.findViewById(R.id.ll_subparent);
            final NotificationItem notificationItem = this.items.get(i);
            // An empty URL clears the image so a recycled row does not keep the previous picture.
            // The URL must not be null, because equals is called on it.
            if (!notificationItem.getIconUrl().equals("")) {
                Glide.with(this.fragment.getContext()).load(notificationItem.getIconUrl()).into(ivIcon);
            } else {
                ivIcon.setImageDrawable(null);
            }
            if (!notificationItem.getImageUrl().equals("")) {
                Glide.with(this.fragment.getContext()).load(notificationItem.getImageUrl()).into(ivDetail);
            } else {
                ivDetail.setImageDrawable(null);
            }
            Logger.debug("Test Date Value>>> ", "value: " + notificationItem.getDate());
            if (!notificationItem.getDate().equals("")) {
                // The stored date must be 14 digits in yyyyMMddHHmmss form; Locale.US keeps
                // parsing independent of the device language. A value that fails to parse throws,
                // and the outer catch then returns null for this row.
                tvDate.setText(PhoneFormatter.formatDate(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(notificationItem.getDate())));
            } else {
                tvDate.setText("");
            }
            // Type "1" rows act through the button; all other types act through a tap on the whole
            // row.
            if (notificationItem.getType().equals("1")) {
                ivDetail.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                // Long messages are split over two lines at 50 bytes
                if (notificationItem.getMessage().getBytes().length >= 50) {
                    // Example: 17 Hangul syllables take 51 UTF-8 bytes and get two lines, while 49
                    // ASCII characters stay on one. getBytes() uses the platform default charset,
                    // which on Android is UTF-8, the same charset the split uses.
                    tvSecondLine.setVisibility(View.VISIBLE);
                    tvFirstLine.setText(leadingText(notificationItem.getMessage(), "UTF-8"));
                    tvSecondLine.setText(trailingText(notificationItem.getMessage(), "UTF-8"));
                } else {
                    tvSecondLine.setVisibility(View.GONE);
                    tvFirstLine.setText(notificationItem.getMessage());
                    tvSecondLine.setText("");
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        try {
                            // A new builder is made for each tap, from the item captured when this
                            // row was last bound.
                            ReceiptBundleBuilder receiptBundleBuilder = new ReceiptBundleBuilder(NotificationAdapter.this.fragment.getActivity());
                            receiptBundleBuilder.params.setId(notificationItem.getId());
                            receiptBundleBuilder.params.setDate(notificationItem.getDate());
                            receiptBundleBuilder.params.setSeqNo(notificationItem.getSeqNo());
                            // Passes this adapter's simple class name as the caller value in the
                            // bundle.
                            receiptBundleBuilder.params.setCaller(NotificationAdapter.this.getClass().getSimpleName());
                            Intent intent = new Intent(NotificationAdapter.this.fragment.getActivity(), ReceiptNewActivity.class);
                            intent.putExtras(receiptBundleBuilder.getBundle());
                            // Started from the fragment, so the result for request code 127 comes
                            // back to the fragment's onActivityResult.
                            NotificationAdapter.this.fragment.startActivityForResult(intent, 127);
                        } catch (Exception e) {
                            // A failure while building or launching is only printed, and the tap
                            // then does nothing.
                            e.printStackTrace();
                        }
                    }
                });
                // Cleared because a recycled row may still carry the row-tap listener of a
                // non-type-1 item.
                frameLayout.setOnClickListener(null);
            } else {
                ivDetail.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                tvSecondLine.setVisibility(View.GONE);
                tvFirstLine.setText(notificationItem.getMessage());
                tvSecondLine.setText("");
                // Cleared for the reverse reason: the hidden button may still hold a listener from
                // a type "1" item.
                button.setOnClickListener(null);
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        try {
                            ReceiptBundleBuilder receiptBundleBuilder = new ReceiptBundleBuilder(NotificationAdapter.this.fragment.getActivity());
                            receiptBundleBuilder.params.setId(notificationItem.getId());
                            receiptBundleBuilder.params.setDate(notificationItem.getDate());
                            receiptBundleBuilder.params.setSeqNo(notificationItem.getSeqNo());
                            Intent intent = new Intent(NotificationAdapter.this.fragment.getActivity(), A008_2_Activity.class);
                            intent.putExtras(receiptBundleBuilder.getBundle());
                            // A plain start, since no result is read back from this screen.
                            NotificationAdapter.this.fragment.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while binding, including a date that fails to parse, is printed, and
            // null is returned for the row.
            return null;
        }
    }
}
