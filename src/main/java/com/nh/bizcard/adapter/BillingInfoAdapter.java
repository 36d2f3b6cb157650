/*
 * Fills a list of approval-line entries, one row per BillingInfo in the list given to the
 * constructor. Each row shows a name chosen by name type, labels for the approval kind and status
 * codes, the received date and time, and an optional memo. Rows with status "4" draw the status
 * label and memo in red. The private helpers turn codes into labels and raw date and time into
 * display text.
 */
package com.nh.bizcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.item.BillingInfo;

import java.util.List;

public class BillingInfoAdapter extends BaseAdapter {

    private Context context;
    private List<BillingInfo> items;

    public BillingInfoAdapter(Context context, List<BillingInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Inflates only when there is no recycled row to reuse. A reused row still carries the
        // previous item's text and colors, which is why the fields below are set again.
        if (view == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.activity_billing_info_item, parent, false);
        }

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvApprLineKind = view.findViewById(R.id.tv_apprline_kind);
        TextView tvApprLineSts = view.findViewById(R.id.tv_apprline_sts);
        TextView tvDateTime = view.findViewById(R.id.tv_date_time);
        TextView tvApprMemo = view.findViewById(R.id.tv_appr_memo);

        BillingInfo billingInfo = items.get(position);

        // 이름
        if ("1".equals(billingInfo.getNameType())) {
            // Name type "1" shows the receiver name and "2" the payee name. For any other type the
            // name view is not set.
            String receiverName = billingInfo.getReceiverName();
            tvName.setText(receiverName);
        } else if ("2".equals(billingInfo.getNameType())) {
            String payeeName = billingInfo.getPayeeName();
            tvName.setText(payeeName);
        }

        // 결재 종류
        String apprLineKind = "";
        apprLineKind = this.getKindLabel(billingInfo.getApprLineKind());
        tvApprLineKind.setText(apprLineKind);

        // 결재 상태
        String apprLineSts = "";
        apprLineSts = this.getStatusLabel(billingInfo.getApprLineSts());
        tvApprLineSts.setText(apprLineSts);

        // 보낸 시간
        String dateTime = this.formatDateTime(billingInfo.getReceivedDate(), billingInfo.getReceivedTime());
        tvDateTime.setText(dateTime);

        // 사유
        if (billingInfo.getApprMemo() != null && !"".equals(billingInfo.getApprMemo())) {
            // The memo line takes space only when the memo is non-null and non-empty; otherwise it
            // is GONE.
            tvApprMemo.setText(billingInfo.getApprMemo());
            tvApprMemo.setVisibility(view.VISIBLE);
        } else {
            tvApprMemo.setVisibility(view.GONE);
        }

        // 반송 상태일 경우, 폰트 색 변경
        int txtColor = Color.argb(255,62,68,73);
        // Color is set in both branches because recycled rows keep their last color. The memo
        // follows the status label's red or dark grey through txtColor.
        if ("4".equals(billingInfo.getApprLineSts())) {
            tvApprLineSts.setTextColor(Color.argb(255,255,63,52));
            txtColor = Color.argb(255,255,63,52);
        } else {
            tvApprLineSts.setTextColor(Color.argb(255,62,68,73));
        }

        // 사유 텍스트 색 변경하기
        tvApprMemo.setTextColor(txtColor);


        return view;
    }

    // 결재 종류 코드에 따른, 레이블 변환하기
    // 기안(1), 결재(2), 합의(3), 참조(4), 접수(5), 감사(6)
    private String getKindLabel(String apprLineKindCode) {

        String rtnVal = "";

        // Codes outside "1" to "6" match no case and return an empty string.
        switch (apprLineKindCode) {
            case "1":
                rtnVal = "기안";
                break;
            case "2":
                rtnVal = "결재";
                break;
            case "3":
                rtnVal = "합의";
                break;
            case "4":
                rtnVal = "참조";
                break;
            case "5":
                rtnVal = "접수";
                break;
            case "6":
                rtnVal = "감사";
                break;
        }

        return rtnVal;
    }

    // 결재 상태 코드에 따른, 레이블 변환하기
    // 대기(1), 결재(2), 보류(3), 반송(4)
    private String getStatusLabel(String apprLineStatusCode) {

        String rtnVal = "";

        // Codes outside "1" to "4" match no case and return an empty string.
        switch (apprLineStatusCode) {
            case "1":
                rtnVal = "대기";
                break;
            case "2":
                rtnVal = "결재";
                break;
            case "3":
                rtnVal = "보류";
                break;
            case "4":
                rtnVal = "반송";
                break;
        }

        return rtnVal;
    }

    // 날짜&시간 Parsing (yyyyMMdd, HHmm)
    private String formatDateTime(String receivedDate, String receivedTime) {

        // Returns an empty string when the date is null or is not exactly eight characters; the
        // null case is caught below. Example: "12345678" and "9876" give "1234-56-78 98:76". If
        // the time is shorter than four characters, the substring throws after rtnVal already
        // holds the date alone, so only "1234-56-78" is returned.
        String rtnVal = "";

        try {
            String date = "";

            if (receivedDate.length() == 8) {
                date = receivedDate.substring(0, 4) + "-" +
                        receivedDate.substring(4, 6) + "-" +
                        receivedDate.substring(6,8);
                rtnVal = date;

                date += " " + receivedTime.substring(0, 2) + ":" + receivedTime.substring(2, 4);
            }
            rtnVal = date;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rtnVal;
    }
}
