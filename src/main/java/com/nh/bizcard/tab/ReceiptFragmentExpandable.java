/*
 * Keeps one receipts list shared with the adapter and rebuilds it in place from each L015 answer,
 * switching between the list and the empty text. The refresh can come from its own button or from
 * MainActivity through the static receiptTab reference. Opening a row primes ReceiptPager's page
 * keys and neighbours, then starts the receipt screen for a result; any result other than
 * RESULT_OK leads on to PopupNextAction.
 */
package com.nh.bizcard.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nh.bizcard.MainActivity;
import com.nh.bizcard.R;
import com.nh.bizcard.adapter.ReceiptAdapter;
import com.nh.bizcard.item.Receipt;
import com.nh.bizcard.message.PageRequest;
import com.nh.bizcard.message.ReceiptListResponse;
import com.nh.bizcard.message.ReceiptResponse;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.popup.PopupNextAction;
import com.webcash.sws.pref.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The 영수증 tab. Registers itself with MainActivity, and on every refresh() fetches the first page of
 * the receipt list (L015) and shows it with ReceiptAdapter.
 */
public class ReceiptFragmentExpandable extends Fragment implements ApiClient.ResponseListener, MainActivity.ReceiptTabRefresher {

    private ApiClient requester;
    private ListView listView;
    private TextView emptyView;
    private ReceiptAdapter adapter;
    /**
     * The adapter is given this very list, so it must be cleared and refilled, never replaced, for
     * notifyDataSetChanged to show new data.
     */
    private List<Receipt> receipts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_receipt_list, container, false);

        // Answers to this requester arrive in onResponse of this fragment.
        requester = new ApiClient(getActivity(), this);
        listView = view.findViewById(R.id.lv_receipt_tab);
        emptyView = view.findViewById(R.id.tv_receipt_tab_empty);
        adapter = new ReceiptAdapter(getActivity(), receipts);
        listView.setAdapter(adapter);

        view.findViewById(R.id.tv_receipt_tab_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        // A row opens its receipt's screen, with the tab's page 1 as the pager's list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                PreferenceStore.getInstance().put(ReceiptPager.prevPageKey, "1");
                PreferenceStore.getInstance().put(ReceiptPager.nextPageKey, "1");
                ReceiptPager.updateNavigation(receipts.get(position).getReceiptKey(), receipts);
                // Request code 0 is the one onActivityResult checks. Positions index receipts
                // directly because the adapter was built on the same list.
                startActivityForResult(PopupNextAction.receiptIntent(getActivity(), receipts.get(position)), 0);
            }
        });

        // The static reference always points at the most recently created view of this fragment,
        // which is the one MainActivity refreshes.
        MainActivity.receiptTab = this;
        return view;
    }

    /** A receipt screen closed without RESULT_OK: the popup offers the previous and next receipt. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a RESULT_OK result, leaves the tab as it is.
        if (requestCode == 0 && resultCode != Activity.RESULT_OK) {
            startActivity(new Intent(getActivity(), PopupNextAction.class));
        }
    }

    @Override
    public void refresh() {
        try {
            // Same conditions as PopupNextAction; the first page is requested as "0".
            PageRequest params = new PageRequest();
            params.setSearchType("");
            params.setPageNo("0");
            params.setStartDate("");
            params.setEndDate("");
            params.setCardNo("");
            params.setStatus("");
            // Errors thrown while building or sending the request are only logged, so a failed
            // refresh leaves the previous list on screen.
            requester.request("MYCD_MBL_L015", params.getParams(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String code, Object data) {
        try {
            // Answers carrying any other code are ignored.
            if (code.equals("MYCD_MBL_L015")) {
                ReceiptListResponse listData = new ReceiptResponse(data).getReceiptList();

                receipts.clear();
                for (int i = 0; i < listData.getCount(); i++) {
                    // moveTo positions listData on row i before any getter reads it. toReceipt
                    // fills the common fields, and the four setters then copy approval status,
                    // completion name, error flag and sale type on top.
                    listData.moveTo(i);
                    Receipt receipt = PopupNextAction.toReceipt(listData);
                    receipt.setApprStatus(listData.getApprStatus());
                    receipt.setCompletedName(listData.getCompletedName());
                    receipt.setErrorYn(listData.getErrorYn());
                    receipt.setSaleType(listData.getSaleType());
                    receipts.add(receipt);
                }
                adapter.notifyDataSetChanged();

                // An empty answer hides the list and shows emptyView in its place.
                listView.setVisibility(receipts.isEmpty() ? View.GONE : View.VISIBLE);
                emptyView.setVisibility(receipts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
