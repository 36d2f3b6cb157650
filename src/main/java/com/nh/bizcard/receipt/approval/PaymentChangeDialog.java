/*
 * Lets the user pick another approval line from a fetched response and applies it to an open
 * AuthorizeDialog. The pick is held in selectedIndex, which is seeded from
 * A013_1Activity.paymentIndex and updated by the adapter's select callback. Yes copies the pick to
 * paymentIndex, moves the ApprovalLine to it and refills the authorize dialog. No or the back
 * image dismisses without changes.
 */
package com.nh.bizcard.receipt.approval;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.nh.bizcard.R;
import com.nh.bizcard.adapter.PaymentChangeAdapter;
import com.nh.bizcard.message.ApprovalLine;
import com.nh.bizcard.message.ApprovalLineResponse;

class PaymentChangeDialog extends Dialog implements android.view.View.OnClickListener
{

	private Activity owner;
	private AuthorizeDialog authorizeDialog;
	private Button yesButton, noButton;

	private ListView paymentList;

	private ApprovalLineResponse paymentResponse; //결재라인 조회 응답
	private PaymentChangeAdapter paymentAdapter = null;
	/**
	 * Static, so every instance shares it; each constructor reseeds it from paymentIndex, which
	 * discards a pick left from a cancelled dialog.
	 */
	private static int selectedIndex;

	private ApprovalLine approvalLine;

	public PaymentChangeDialog(final Activity ctx, ApprovalLineResponse response, AuthorizeDialog dialog)
	{
		super(ctx);
		owner = ctx;
		paymentResponse = response;
		authorizeDialog = dialog;
		selectedIndex = A013_1Activity.paymentIndex;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_yes:
				A013_1Activity.paymentIndex = selectedIndex;
				// Repositions the line cursor so that fillLines reads the title and items of the
				// chosen line.
				approvalLine.moveTo(A013_1Activity.paymentIndex);
				// 새로 선택된 결재라인 적용 하기
				try
				{
					authorizeDialog.fillLines(approvalLine.getTitle(), approvalLine);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				dismiss();
				break;
			case R.id.btn_no:
				dismiss();
				break;
			case R.id.a013_1_backImage:
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a013_1_dialog_payment_change);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		yesButton = findViewById(R.id.btn_yes);
		noButton = findViewById(R.id.btn_no);

		paymentList = findViewById(R.id.a013_1_listview);

		try
		{
			approvalLine = paymentResponse.getApprlineRec();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The adapter gets the committed index as its initial selection.
		paymentAdapter = new PaymentChangeAdapter(owner, paymentResponse, A013_1Activity.paymentIndex);
		paymentList.setAdapter(paymentAdapter);

		paymentAdapter.setOnSelectListener(new PaymentChangeAdapter.OnSelectListener()
		{
			@Override
			public void onSelect(int index)
			{
				selectedIndex = index;
			}
		});

		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		findViewById(R.id.a013_1_backImage).setOnClickListener(this);
	}
}
