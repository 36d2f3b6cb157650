/*
 * Shows a business-card popup with company, department, name, phone and address, plus a call
 * button and an OK button. The constructor inflates the layout, makes this dialog the click
 * listener of both buttons, binds the text views and shows the dialog at once. The setters are
 * therefore called on a dialog that is already visible. Call opens the dialer with the number as
 * displayed, and OK dismisses.
 */
package com.nh.bizcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nh.bizcard.common.util.PhoneFormatter;

public class CardDialog extends Dialog implements View.OnClickListener{

	ImageView callButton;

	Button okButton;

	TextView phoneNumber;

	TextView companyName;

	TextView personName;

	TextView departName;

	TextView addressText;

	/**
	 * Kept so the dial intent can be started from the activity that opened the dialog.
	 */
	Activity activity;

	public CardDialog(Activity context) {
		super(context);
		activity = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_a007_1p);
		// A fully transparent window, so only the layout's own background is drawn.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		callButton = findViewById(R.id.btncall);
		okButton = findViewById(R.id.btnOkay);
		callButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Must run after setContentView, since the lookups search the inflated layout.
		bindViews();
		show();
	}

	private void bindViews(){
		companyName = findViewById(R.id.tvCompany);
		departName = findViewById(R.id.tvDepart);
		personName = findViewById(R.id.tvNm);
		phoneNumber = findViewById(R.id.tvPhone);
		addressText = findViewById(R.id.tvAddress);
	}

	public void setAddress(String address){

		addressText.setText(address);
	}

	public void setCompany(String company){
		companyName.setText(company);
	}

	public void setDepart(String depart){
		departName.setText(depart);
	}

	public void setName(String name){
		personName.setText(name);
	}



	/**
	 * The text view always gets the formatted number. The call button is hidden only when the raw
	 * input is null or empty.
	 */
	public void setPhone(String phone){

		String formattedPhone = PhoneFormatter.formatPhone(phone);

		if(phone ==null || "".equals(phone)){
			callButton.setVisibility(View.GONE);
		}

		this.phoneNumber.setText(formattedPhone);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btncall:
			// Reads the formatted text back from the view, so the dialer gets whatever
			// PhoneFormatter produced. ACTION_DIAL only prefills the dialer and does not place the
			// call.
			String phoneNumber = this.phoneNumber.getText().toString();
			Intent callIntent = new Intent(
					android.content.Intent.ACTION_DIAL,
					Uri.parse("tel:"+phoneNumber));
			activity.startActivity(callIntent);
			break;

		case R.id.btnOkay:
			this.dismiss();
			break;
		default:
			break;
		}

	}



}
