/*
 * Lists the approval lines of an ApprovalLineResponse as radio rows. Each row shows the line name
 * and its members as a chain of names separated by arrow images. The selected row index lives in
 * selectedIndex. A tap on the radio or its wrapper updates it, tells the listener, and redraws the
 * list so only that row is checked.
 */
package com.nh.bizcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.nh.bizcard.R;
import com.nh.bizcard.message.ApprovalLine;
import com.nh.bizcard.message.ApprovalLineItems;
import com.nh.bizcard.message.ApprovalLineResponse;

public class PaymentChangeAdapter extends BaseAdapter {


	/**
	 * Must be set before any row is tapped, since both click handlers call it without a null
	 * check.
	 */
	public OnSelectListener listener = null;
	public interface OnSelectListener {
		public void onSelect(int index);
	}

	public void setOnSelectListener(OnSelectListener l) {
		listener = l;
	}

	private LayoutInflater inflater = null;
	private Context context;
	private int selectedIndex;
	ApprovalLineResponse payments;

	public PaymentChangeAdapter(Context context, ApprovalLineResponse payments, int selectedPosition) {
		this.payments = payments;
		this.selectedIndex = selectedPosition;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Any exception while reading the count yields zero rows.
		int count = 0;
		try {
			count = payments.getApprlineRec().getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.a013_1_dialog_payment_change_item, parent, false);
		}

		final RadioButton rb = convertView.findViewById(R.id.btnskRadio);
		// Each bind recomputes the check from selectedIndex, which is how notifyDataSetChanged
		// clears the row that was checked before.
		rb.setChecked(position == selectedIndex);
		rb.setTag(position);
		rb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				selectedIndex = (Integer) v.getTag();
				listener.onSelect(selectedIndex);
				notifyDataSetChanged();
			}
		});

		LinearLayout radioView = convertView.findViewById(R.id.radio_wrapper_view);

		radioView.setTag(position);
		radioView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rb.setChecked(true);
				selectedIndex = (Integer) v.getTag();
				listener.onSelect(selectedIndex);
				notifyDataSetChanged();
			}
		});

		try {
			ApprovalLine line = payments.getApprlineRec();

			// The getters take no index, so moveTo selects the row they read.
			line.moveTo(position);

			((TextView) convertView.findViewById(R.id.a013_1_txt01)).setText(line.getApprlineName() == null ? "" : line.getApprlineName());

			FlexboxLayout flexbox = convertView.findViewById(R.id.a013_1_txt02_wrapper);

			// Recycled rows still hold the previous line's names and arrows, so they are cleared
			// first.
			if (flexbox.getChildCount() > 0) {
				flexbox.removeAllViews();
			}

			ApprovalLineItems items = line.getApprlineItems();

			for (int i = 0; i < items.getCount(); i++) {

				items.moveTo(i);
				TextView text = new TextView(context);

				text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				text.setTextColor(Color.parseColor("#a4a4a4"));

				ImageView image = new ImageView(context);
				FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
						FlexboxLayout.LayoutParams.WRAP_CONTENT);
				flp.setMargins(10, 7, 10, 0);
				image.setLayoutParams(flp);
				image.setImageResource(R.drawable.list_small_arrow);

				String empName;

				// Target type "1" shows the employee name and "2" the department name. Other
				// types, and names equal to the text "null", show as empty. An arrow goes before a
				// name only when the flexbox already has a child and the name is non-empty, and an
				// empty first name still counts as a child. Example: names A, B, "" give A, arrow,
				// B, then an empty label.
				if (flexbox.getChildCount() == 0) {

					if (items.getTargetType().equals("1")) {
						empName = !items.getEmpName().equals("null") ? items.getEmpName() : "";
					} else {
						empName = items.getTargetType().equals("2") ? (!items.getDeptName().equals("null") ? items.getDeptName() : "") : "";
					}

					text.setText(empName);

				} else {

					if (items.getTargetType().equals("1")) {
						empName = !items.getEmpName().equals("null") ? items.getEmpName() : "";
					} else {
						empName = items.getTargetType().equals("2") ? (!items.getDeptName().equals("null") ? items.getDeptName() : "") : "";
					}

					if (i != items.getCount() && !empName.equals("")) {
						flexbox.addView(image);
					}
					text.setText(empName);
				}

				flexbox.addView(text);
			}

		} catch (Exception e) {
			// A failure while binding leaves the row partly filled, but it is still returned.
			e.printStackTrace();
		}

		return convertView;
	}
}
