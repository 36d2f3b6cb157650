/*
 * Fills a LinearLayout with one participant_row per participant, each showing the name and then
 * the formatted phone in parentheses. All rows are built at once in a static helper, with no
 * adapter or recycling.
 */
package com.nh.bizcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.item.ParticipantItem;

import java.util.ArrayList;

public class ParticipantRows {
    public static void showParticipants(Context context, LinearLayout linearLayout, ArrayList<ParticipantItem> participants) {
        View row;
        ParticipantItem participantItem;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Existing rows are removed first, so calling this again replaces the list instead of
        // appending to it. An empty list leaves the layout empty.
        linearLayout.removeAllViews();
        for (int i = 0; i < participants.size(); i++) {
            row = layoutInflater.inflate(R.layout.participant_row, null);
            TextView textView = row.findViewById(R.id.tv_rcpt_user_nm);
            participantItem = participants.get(i);
            StringBuilder sb = new StringBuilder();
            // Example: name "Lee" gives "Lee(" + formatted phone + ")".
            sb.append(participantItem.getName());
            sb.append("(");
            sb.append(PhoneFormatter.format(participantItem.getPhone()));
            sb.append(")");
            textView.setText(sb.toString());
            linearLayout.addView(row);
        }
    }
}
