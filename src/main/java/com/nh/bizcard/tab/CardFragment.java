/*
 * Builds the more-menu tab from tab_more_menu and routes each of its three rows to a separate
 * screen through one click handler keyed on the view id. Each screen is started with a plain
 * Intent carrying no extras, using the hosting activity as context.
 */
package com.nh.bizcard.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nh.bizcard.A010_3_Activity;
import com.nh.bizcard.GuideReceiptActivity;
import com.nh.bizcard.MobileInquiryActivity;
import com.nh.bizcard.R;

/**
 * The 더보기 tab. Each row opens the contract card list, mobile inquiry or receipt guide screen.
 */
public class CardFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.tab_more_menu, container, false);
        view.findViewById(R.id.tv_more_card_list).setOnClickListener(this);
        view.findViewById(R.id.tv_more_inquiry).setOnClickListener(this);
        view.findViewById(R.id.tv_more_guide_receipt).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_card_list:
                startActivity(new Intent(getActivity(), A010_3_Activity.class));
                break;

            case R.id.tv_more_inquiry:
                startActivity(new Intent(getActivity(), MobileInquiryActivity.class));
                break;

            case R.id.tv_more_guide_receipt:
                startActivity(new Intent(getActivity(), GuideReceiptActivity.class));
                break;
        }
    }
}
