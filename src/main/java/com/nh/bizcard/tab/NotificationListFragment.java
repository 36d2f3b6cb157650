/*
 * Shows a list of notifications fetched from the server with the transaction code MYCD_MBL_L004
 * and toggles between the list and an empty-state layout. A reload starts in refresh, which
 * empties the shared list and sends the request; the reply arrives at onResponse, which copies
 * each record into a NotificationItem and appends it to the same list the adapter reads.
 * onCreateView only wires up views, the client and the refresh button, so the list stays empty
 * until refresh is called from the button, from onActivityResult or by code holding
 * MainActivity.noticeTab.
 */
package com.nh.bizcard.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nh.bizcard.MainActivity;
import com.nh.bizcard.R;
import com.nh.bizcard.adapter.NotificationAdapter;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.constants.ActionKeys;
import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.item.NotificationItem;
import com.nh.bizcard.message.RequestBuilder;
import com.nh.bizcard.message.ResponseCursor;
import com.nh.bizcard.message.NotificationListResponse;

import base.framework.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationListFragment extends Fragment implements ApiClient.ResponseListener, MainActivity.NoticeTabRefresher {

    private ListView listView;
    private ApiClient requester;
    private LinearLayout emptyView;
    private NotificationAdapter adapter;
    /**
     * Shared with the adapter: onResponse appends to it and refresh clears it, so the adapter must
     * keep this same instance.
     */
    private List<NotificationItem> notifications;
    private TextView refreshButton;

    /**
     * Sends a request only for the one supported code and ignores any other; the request carries
     * today's date from PhoneFormatter, and any exception is printed and swallowed.
     */
    private void requestNotificationList(String trxCode) {
        try {
            if (trxCode.equals("MYCD_MBL_L004")) {
                RequestBuilder builder = new RequestBuilder();
                builder.setDate(PhoneFormatter.getCurrentDate());
                Logger.debug("Test Date Display>>>>", "Current Date: " + PhoneFormatter.getCurrentDate());
                requester.request(trxCode, builder.build(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call creates the list and an adapter bound to it; later calls clear that list and
     * notify the adapter, so old rows disappear before the new reply arrives.
     */
    @Override
    public void refresh() {
        try {
            if (notifications == null) {
                notifications = new ArrayList<>();
                adapter = new NotificationAdapter(this, notifications);
            } else {
                notifications.clear();
                adapter.notifyDataSetChanged();
            }

            requestNotificationList("MYCD_MBL_L004");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("onActivityResult>>>>", "The method is called.");

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After request code 127 returns RESULT_OK, a confirmation toast is shown and the
                // list is reloaded; any other code or result is ignored.
                case 127:
                    Toast.makeText(getContext(), "승인되었습니다. 영수증은 bizplay 에서영수증을 확인하실 수 있습니다.", Toast.LENGTH_LONG).show();

                    refresh();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        try {
            view = inflater.inflate(R.layout.notification_list_tab, container, false);

            // This fragment is passed as the listener, so replies from this client come back to
            // onResponse and onError.
            requester = new ApiClient(getActivity(), this);

            listView = view.findViewById(R.id.list_alarm);
            emptyView = view.findViewById(R.id.ll_no_data);
            refreshButton = view.findViewById(R.id.tv_Refresh);

            // Publishes this instance in a static field of MainActivity, which holds it beyond
            // this view's lifetime.
            MainActivity.noticeTab = this;

            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            // If inflation or lookup fails, the fragment returns no view at all.
            view = null;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        try {
            // Exceptions from the framework teardown are printed and swallowed.
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String trxCode, Object trxData) {
        try {
            if (trxCode.equals("MYCD_MBL_L004")) {
                // A pending notice check is handled once: demo mode is turned on, the pending flag
                // cleared and the checked flag set, so the next reply skips this block.
                if (SessionState.pendingNoticeCheck == true) {
                    ActionKeys.demoMode = true;
                    SessionState.pendingNoticeCheck = false;
                    SessionState.noticeChecked = true;
                }

                NotificationListResponse parser = new NotificationListResponse(trxData);
                ResponseCursor cursor = parser.getCursor();

                // With zero records only the empty layout is shown; the list is not touched, so it
                // keeps whatever refresh left in it.
                if (cursor.getCount() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    // The raw reply is read as a JSON array whose first object holds the records
                    // under REC, used only to test each field for null.
                    JSONArray cursorArray = ((JSONArray) trxData).getJSONObject(0).getJSONArray("REC");

                    cursor.moveToFirst();

                    // Record n of the raw array and the cursor's current row advance together, so
                    // they must describe the same record; with 3 records, rows 0, 1 and 2 are read
                    // and the cursor moves three times.
                    for (int n = 0; n < cursor.getCount(); n = n + 1) {
                        NotificationItem notification = new NotificationItem();
                        JSONObject jsonObject = (JSONObject) cursorArray.get(n);

                        // Each field follows the same rule: a missing or null JSON value becomes
                        // an empty string, otherwise the value comes from the cursor's current
                        // row.
                        if (jsonObject.isNull("CD_USER_NO")) {
                            notification.setUserNo("");
                        } else {
                            notification.setUserNo(cursor.getUserNo());
                        }

                        if (jsonObject.isNull("SEND_DTM")) {
                            notification.setSendDateTime("");
                        } else {
                            notification.setSendDateTime(cursor.getSendDateTime());
                        }

                        if (jsonObject.isNull("NOTI_SEQ")) {
                            notification.setNoticeSeq("");
                        } else {
                            notification.setNoticeSeq(cursor.getNoticeSeq());
                        }

                        if (jsonObject.isNull("NOTI_ORG_NM")) {
                            notification.setOrgName("");
                        } else {
                            notification.setOrgName(cursor.getOrgName());
                        }

                        if (jsonObject.isNull("NOTI_ORG_IMG")) {
                            notification.setOrgImage("");
                        } else {
                            notification.setOrgImage(cursor.getOrgImage());
                        }

                        if (jsonObject.isNull("TITLE_NM")) {
                            notification.setTitle("");
                        } else {
                            notification.setTitle(cursor.getTitle());
                        }

                        if (jsonObject.isNull("INQ_DTM")) {
                            notification.setInquiryDateTime("");
                        } else {
                            notification.setInquiryDateTime(cursor.getInquiryDateTime());
                        }

                        if (jsonObject.isNull("IMG_URL")) {
                            notification.setImageUrl("");
                        } else {
                            notification.setImageUrl(cursor.getImageUrl());
                        }

                        if(jsonObject.isNull("TARGET_PAGE_URL")) {
                            notification.setTargetPageUrl("");
                        } else {
                            notification.setTargetPageUrl(cursor.getTargetPageUrl());
                        }

                        if (jsonObject.isNull("NOTI_GB")) {
                            notification.setNoticeType("");
                        } else {
                            notification.setNoticeType(cursor.getNoticeType());
                        }

                        notifications.add(notification);

                        cursor.moveToNext();
                    }

                    // The adapter is attached only after all records are appended.
                    listView.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String trxCode, Object trxData) {

    }
}
