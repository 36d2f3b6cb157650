/*
 * Binds receipt rows and styles each one by approval status, error flag and sale type. Because
 * rows are recycled, getView first resets colors, visibilities and paint flags to defaults. A
 * status switch then sets colors, icons and texts. After that, the error flag and the sale-type
 * check override parts of that style, in that order. Any exception during binding is caught, and
 * the row is returned as far as it got.
 */
package com.nh.bizcard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.item.Receipt;

import java.text.DecimalFormat;
import java.util.List;

public class ReceiptAdapter extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;

    private List<Receipt> receipts;

    public ReceiptAdapter(Activity activity, List<Receipt> receipts) {
        this.activity = activity;
        this.receipts = receipts;
    }

    @Override
    public int getCount() {
        return receipts.size();
    }

    @Override
    public Object getItem(int location) {
        return receipts.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The inflater is fetched on the first bind and kept in the field for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, so layout parameters declared on the layout's root are
            // not applied.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.receipt_list_item, null);

            RelativeLayout layout = convertView.findViewById(R.id.rl_receipt);

            final TextView store = convertView.findViewById(R.id.tv_receipt_place);
            final TextView date = convertView.findViewById(R.id.tv_receip_date);
            final TextView receiptHolder = convertView.findViewById(R.id.tv_receipt_holder);
            final TextView price = convertView.findViewById(R.id.tv_receipt_amount);
            final TextView completed = convertView.findViewById(R.id.tv_receipt_completed_name);
            final TextView won = convertView.findViewById(R.id.tv_receipt_one);

            final ImageView errorIv = convertView.findViewById(R.id.iv_receipt_error);
            final ImageView cancelIv = convertView.findViewById(R.id.iv_receipt_cancel);
            final ImageView selfIv = convertView.findViewById(R.id.iv_receipt_self);
            final TextView returnPayment = convertView.findViewById(R.id.tv_receipt_return);
            final TextView minus = convertView.findViewById(R.id.tv_minus);

            Receipt r = receipts.get(position);

            // These defaults undo whatever a recycled row kept from its last status. Every status
            // branch below then sets its own colors.
            store.setTextColor(Color.parseColor("#2a2e37"));
            date.setTextColor(Color.parseColor("#727883"));
            receiptHolder.setTextColor(Color.parseColor("#586c95"));
            price.setTextColor(Color.parseColor("#0091ea"));
            won.setTextColor(Color.parseColor("#3e4449"));

            layout.setBackgroundColor(Color.parseColor("#eef4ff"));

            completed.setVisibility(View.INVISIBLE);
            cancelIv.setVisibility(View.GONE);
            selfIv.setVisibility(View.GONE);

            // Clearing the paint flags removes strikethrough left on the amount by a status "2"
            // row.
            price.setPaintFlags(0);
            won.setPaintFlags(0);

            // Groups thousands with commas and shows no decimals. Amounts are parsed as double,
            // then cast to long, which drops any fraction: "12345.6" is shown as "12,345".
            DecimalFormat df = new DecimalFormat("###,###");

            // 결재 상태
            switch (r.getApprStatus()) {
                // Status "3": every text is grey on white, the self icon is shown, and the
                // completed name is visible without strikethrough.
                case "3":
                    completed.setVisibility(View.VISIBLE);

                    completed.setTextColor(Color.parseColor("#a4a4a4"));
                    completed.setPaintFlags(0);

                    store.setTextColor(Color.parseColor("#a4a4a4"));
                    date.setTextColor(Color.parseColor("#a4a4a4"));
                    receiptHolder.setTextColor(Color.parseColor("#a4a4a4"));
                    price.setTextColor(Color.parseColor("#a4a4a4"));
                    won.setTextColor(Color.parseColor("#a4a4a4"));
                    layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    selfIv.setVisibility(View.VISIBLE);
                    completed.setText(TextUtils.isEmpty(r.getCompletedName()) ? "" : r.getCompletedName());

                    store.setText(r.getStoreName());
                    // The holder line ends with the last four characters of the card number. For
                    // "1234567812345678" it is the holder name, a space and "5678".
                    receiptHolder.setText(r.getHolderName() + " " + r.getCardNumber().substring(r.getCardNumber().length() - 4));
                    price.setText(df.format((long) Double.parseDouble(r.getAmount())));

                    String requestDate;
                    // An eight-character date is cut by position: characters 4 to 6 become the
                    // month and 6 to 8 the day. So "12345678" gives "56월 78일(" plus the day of
                    // week and ")". Other lengths are shown raw, with the day of week in
                    // parentheses.
                    if (r.getRequestDate().length() == 8) {
                        requestDate = r.getRequestDate().subSequence(4, 6) + "월 " + r.getRequestDate().substring(6, 8)
                                + "일(" + r.getDayOfWeek() + ")";
                    } else {
                        requestDate = r.getRequestDate() + "(" + r.getDayOfWeek() + ")";
                    }
                    date.setText(requestDate);
                    break;
                // Any status other than "1", "2" or "3": dark and blue colors on the tinted
                // background, with the completed name set but kept invisible. It ends with break,
                // so it never falls into the "2" case listed after it.
                default:
                    store.setTextColor(Color.parseColor("#202024"));
                    date.setTextColor(Color.parseColor("#7d7d7f"));
                    receiptHolder.setTextColor(Color.parseColor("#586c95"));
                    price.setTextColor(Color.parseColor("#4286f5"));
                    won.setTextColor(Color.parseColor("#4286f5"));

                    layout.setBackgroundColor(Color.parseColor("#eef4ff"));

                    completed.setVisibility(View.INVISIBLE);
                    completed.setPaintFlags(0);
                    completed.setText(TextUtils.isEmpty(r.getCompletedName()) ? "" : r.getCompletedName());

                    store.setText(r.getStoreName());
                    receiptHolder.setText(r.getHolderName() + " " + r.getCardNumber().substring(r.getCardNumber().length() - 4));
                    price.setText(df.format((long) Double.parseDouble(r.getAmount())));

                    if (r.getRequestDate().length() == 8) {
                        requestDate = r.getRequestDate().subSequence(4, 6) + "월 " + r.getRequestDate().substring(6, 8)
                                + "일(" + r.getDayOfWeek() + ")";
                    } else {
                        requestDate = r.getRequestDate() + "(" + r.getDayOfWeek() + ")";
                    }
                    date.setText(requestDate);

                    break;
                // Status "2": grey on white with the cancel icon, and the completed name, amount
                // and currency label struck through. Here the date is always cut as eight
                // characters, so a shorter date throws and the outer catch stops binding for this
                // row.
                case "2":
                    completed.setVisibility(View.VISIBLE);
                    completed.setTextColor(Color.parseColor("#a4a4a4"));
                    // Starts from won's paint flags, which were reset to zero above, and adds
                    // strikethrough.
                    completed.setPaintFlags(won.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    store.setTextColor(Color.parseColor("#a4a4a4"));
                    date.setTextColor(Color.parseColor("#a4a4a4"));
                    receiptHolder.setTextColor(Color.parseColor("#a4a4a4"));
                    price.setTextColor(Color.parseColor("#a4a4a4"));
                    won.setTextColor(Color.parseColor("#a4a4a4"));
                    layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    cancelIv.setVisibility(View.VISIBLE);
                    price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    won.setPaintFlags(won.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    completed.setText(TextUtils.isEmpty(r.getCompletedName()) ? "" : r.getCompletedName());

                    store.setText(r.getStoreName());
                    receiptHolder.setText(r.getHolderName() + " " + r.getCardNumber().substring(r.getCardNumber().length() - 4));
                    price.setText(df.format((long) Double.parseDouble(r.getAmount())));
                    requestDate = r.getRequestDate().subSequence(4, 6) + "월 " + r.getRequestDate().substring(6, 8)
                            + "일(" + r.getDayOfWeek() + ")";
                    date.setText(requestDate);
                    break;

                // Status "1": dark and blue colors on white, with the completed name shown in
                // light grey. As the last case, it needs no break.
                case "1":
                    store.setTextColor(Color.parseColor("#202024"));
                    date.setTextColor(Color.parseColor("#7d7d7f"));
                    receiptHolder.setTextColor(Color.parseColor("#586c95"));
                    price.setTextColor(Color.parseColor("#4286f5"));
                    won.setTextColor(Color.parseColor("#4286f5"));

                    layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    completed.setVisibility(View.VISIBLE);
                    completed.setTextColor(Color.parseColor("#c2c2c2"));
                    completed.setPaintFlags(0);
                    completed.setText(TextUtils.isEmpty(r.getCompletedName()) ? "" : r.getCompletedName());

                    store.setText(r.getStoreName());
                    receiptHolder.setText(r.getHolderName() + " " + r.getCardNumber().substring(r.getCardNumber().length() - 4));
                    price.setText(df.format((long) Double.parseDouble(r.getAmount())));

                    if (r.getRequestDate().length() == 8) {
                        requestDate = r.getRequestDate().subSequence(4, 6) + "월 " + r.getRequestDate().substring(6, 8)
                                + "일(" + r.getDayOfWeek() + ")";
                    } else {
                        requestDate = r.getRequestDate() + "(" + r.getDayOfWeek() + ")";
                    }
                    date.setText(requestDate);
            }

            // The error flag "Y" is checked after the status switch, so it overrides that styling.
            // The amount turns grey, the completed name turns red and struck through, and the
            // error icon shows. The cancel and self icons are hidden and the amount strikethrough
            // is removed. The texts are set again by the same rules as above.
            if (r.getErrorYn().equals("Y")) {
                store.setTextColor(Color.parseColor("#a4a4a4"));
                date.setTextColor(Color.parseColor("#727883"));
                receiptHolder.setTextColor(Color.parseColor("#727883"));
                price.setTextColor(Color.parseColor("#a4a4a4"));
                won.setTextColor(Color.parseColor("#a4a4a4"));
                completed.setVisibility(View.VISIBLE);
                errorIv.setVisibility(View.VISIBLE);
                completed.setTextColor(Color.parseColor("#ff3f34"));
                completed.setPaintFlags(completed.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                cancelIv.setVisibility(View.GONE);
                selfIv.setVisibility(View.GONE);

                price.setPaintFlags(0);
                won.setPaintFlags(0);

                completed.setText(TextUtils.isEmpty(r.getCompletedName())
                        ? "" : r.getCompletedName());

                store.setText(r.getStoreName());
                receiptHolder.setText(r.getHolderName() + " " + r.getCardNumber().substring(r.getCardNumber().length() - 4));
                price.setText(df.format((long) Double.parseDouble(r.getAmount())));

                String requestDate;
                if (r.getRequestDate().length() == 8) {
                    requestDate = r.getRequestDate().subSequence(4, 6) + "월 " + r.getRequestDate().substring(6, 8)
                            + "일(" + r.getDayOfWeek() + ")";
                } else {
                    requestDate = r.getRequestDate() + "(" + r.getDayOfWeek() + ")";
                }
                date.setText(requestDate);
            } else {
                // The error icon is hidden for every other value, since the reset at the top does
                // not touch it.
                errorIv.setVisibility(View.GONE);
            }

            // Sale type "b", in either case, marks a return and overrides both earlier blocks. The
            // return label and minus sign are shown, the amount and currency label turn red, and
            // the completed name is hidden. Otherwise the hidden return label keeps its space and
            // the minus sign takes none.
            if (r.getSaleType().equalsIgnoreCase("b")) {
                returnPayment.setVisibility(View.VISIBLE);
                price.setTextColor(Color.parseColor("#ff3f34"));
                won.setTextColor(Color.parseColor("#ff3f34"));
                minus.setVisibility(View.VISIBLE);
                completed.setVisibility(View.INVISIBLE);
            } else {
                returnPayment.setVisibility(View.INVISIBLE);
                minus.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure at any step leaves the row partly bound, and it is still returned below.
            e.printStackTrace();
        }
        return convertView;
    }
}
