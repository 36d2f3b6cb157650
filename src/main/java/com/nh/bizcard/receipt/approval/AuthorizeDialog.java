/*
 * Confirms an approval request by listing the rows of the current approval line, letting the user
 * switch lines through PaymentChangeDialog, and on yes sending MYCD_MBL_C004. That request carries
 * the receipts, title and content kept in A013_1Activity's static fields plus the chosen line's
 * rows. onCreate renders the line stored by the constructor with fillLines. PaymentChangeDialog
 * calls fillLines again after a new choice, which replaces the stored line that yes later sends. A
 * successful reply finishes the owning activity; no clears the draft statics.
 */
package com.nh.bizcard.receipt.approval;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.constants.AppConfig;
import com.nh.bizcard.item.Receipt;
import com.nh.bizcard.message.ApprovalLine;
import com.nh.bizcard.message.ApprovalLineItems;
import com.nh.bizcard.message.ApprovalLineResponse;
import com.nh.bizcard.message.ApprovalRequest;
import com.nh.bizcard.message.EmptyResponse;
import com.nh.bizcard.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import base.framework.app.log.Logger;

/**
 * 결재하기를 눌렀을때 보여지는 결의서 확인 다이얼로그
 */
class AuthorizeDialog extends Dialog implements View.OnClickListener, ApiClient.ResponseListener
{

	private A013_1Activity owner;
	private Button yesButton, noButton;
	private LinearLayout contentLayout;

	private ApprovalLineResponse paymentResponse; //결재라인 조회 응답

	private ApiClient transactionClient;

	private String title;
	private ApprovalLine approvalLine;
	private ApprovalLineItems approvalLineItems;

	public AuthorizeDialog(final Activity ctx, ApprovalLine approvalLine)
	{
		super(ctx);
		// The cast requires the host to be A013_1Activity; any other activity throws
		// ClassCastException here, outside the try.
		owner = (A013_1Activity) ctx;

		try
		{
			this.approvalLine = approvalLine;
			this.approvalLineItems = approvalLine.getItems();
			this.title = approvalLine.getTitle();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 결재 타입 => 결재구분 (1:기안, 2:결재, 3:합의, 4:참조, 5:접수, 6:감사)
	 */
	private String toApprovalTypeLabel(String raw)
	{
		// Any code other than 1 to 6, including null and empty, yields an empty label; "3", for
		// example, yields 합의.
		String result = "";
		if (raw != null)
		{
			if (!raw.equals(""))
			{
				switch (raw)
				{
					case "1":
						result = "기안";
						break;
					case "2":
						result = "결재";
						break;
					case "3":
						result = "합의";
						break;
					case "4":
						result = "참조";
						break;
					case "5":
						result = "접수";
						break;
					case "6":
						result = "감사";
						break;

				}
			}
		}
		return result;
	}

	public void fillLines(String title, ApprovalLine approvalLine)
	{
		try
		{
			// 변경된 결재라인을 저장한다.
			this.approvalLine = approvalLine;
			this.approvalLineItems = approvalLine.getItems();

			ApprovalLineItems approvalLineItems = approvalLine.getItems();

			TextView txtTitle = findViewById(R.id.a013_1_txt_payment_title);

			txtTitle.setText((title == null || title.equals("")) ? "" : title);
			findViewById(R.id.img_editable).setOnClickListener(this);
			contentLayout = findViewById(R.id.a013_1_scollContent);
			LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Removes rows left from an earlier call, since this runs again each time a new line
			// is chosen.
			if (contentLayout.getChildCount() > 0)
			{
				contentLayout.removeAllViews();
			}

			for (int i = 0; i < approvalLineItems.getCount(); i++)
			{
				// The items object works as a cursor: moveTo selects row i, and the getters below
				// read that row.
				approvalLineItems.moveTo(i);
				String rowTitle = "";  //결재라인 타이틀
				// User type "1" shows the department name and "2" the person's name; the literal
				// string "null" or any other type leaves the name empty. Example: type "2", name A
				// and kind "2" give A(결재), while an unnamed row of kind "4" gives (참조).
				if (approvalLineItems.getApprUserGb().equals("1"))
				{
					if (!approvalLineItems.getApprUserDeptNm().equals("null"))
					{
						rowTitle = approvalLineItems.getApprUserDeptNm();
					}
				}
				else if (approvalLineItems.getApprUserGb().equals("2") && !approvalLineItems.getApprUserNm().equals("null"))
				{
					rowTitle = approvalLineItems.getApprUserNm();
				}
				rowTitle = rowTitle + "(" + toApprovalTypeLabel(approvalLineItems.getApprlineKind()) + ")";
				LinearLayout item = (LinearLayout) inflater.inflate(R.layout.a013_1_dialog_authorize_item, null, false);
				TextView txtIndex = item.findViewById(R.id.a013_1_txt_index);
				txtIndex.setText((i + 1) + "");
				TextView txtRowTitle = item.findViewById(R.id.a013_1_txt_title);
				txtRowTitle.setText(rowTitle);
				contentLayout.addView(item);

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_editable:
				try
				{
					// 결재자를 변경하기 위한 다이얼로그를 띄운다.
					approvalLine = A013_1Activity.approvalResponse.getApprlineRec();
					approvalLineItems = approvalLine.getItems();

					PaymentChangeDialog dialog = new PaymentChangeDialog(owner, A013_1Activity.approvalResponse, this);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case R.id.a013_a_btn_yes:  //결재요청시
				//보고서데이터를 만들어서 보내야한다.
				try
				{
					// Builds one JSON object per receipt and one per row of the current line, each
					// keyed by the field names the request carries.
					ApprovalRequest transaction = new ApprovalRequest();
					JSONArray apprRcptRec = new JSONArray();
					for (int i = 0; i < A013_1Activity.receipts.size(); i++)  //영수증 목록
					{
						Receipt receipt = A013_1Activity.receipts.get(i);
						JSONObject item = new JSONObject();
						item.put("CARD_CORP_CD", receipt.getCardCorpCd());
						item.put("CARD_NO", receipt.getCardNo());
						item.put("APV_DT", receipt.getApvDt());
						item.put("APV_SEQ", receipt.getApvSeq());
						item.put("APV_TM", receipt.getApvTm());
						item.put("APV_NO", receipt.getApvNo());
						item.put("APV_AMT", receipt.getApvAmt());
						apprRcptRec.put(item);
					}

					JSONArray apprlineRec = new JSONArray();
					//결재라인 목록
					for (int i = 0; i < approvalLineItems.getCount(); i++)
					{
						approvalLineItems.moveTo(i);
						JSONObject item = new JSONObject();
						item.put("APPR_ORD", approvalLineItems.getApprOrd());
						item.put("APPRLINE_KIND", approvalLineItems.getApprlineKind());
						item.put("APPR_USER_GB", approvalLineItems.getApprUserGb());
						item.put("APPR_USER_ID", approvalLineItems.getApprUserId());
						item.put("APPR_USER_NM", approvalLineItems.getApprUserNm());
						item.put("APPR_USER_POS_NM", approvalLineItems.getApprUserPosNm());
						item.put("APPR_USER_DEPT_CD", approvalLineItems.getApprUserDeptCd());
						item.put("APPR_USER_DEPT_NM", approvalLineItems.getApprUserDeptNm());
						apprlineRec.put(item);
					}

					transaction.setApprRcptRec(apprRcptRec);
					transaction.setApprlineRec(apprlineRec);
					transaction.setApprSubj(A013_1Activity.docTitle); //결의서 제목
					// Double quotes are stripped, so the default hint "Shop" 결의 작성 is sent as Shop
					// 결의 작성.
					transaction.setApprCont(A013_1Activity.docContent.replace("\"", "")); //결의서 내용
					// The sequence number comes from approvalLine as last set, either through
					// fillLines or by the change button.
					transaction.setApprlineSeqNo(this.approvalLine.getApprlineSeqNo());
					transactionClient.request("MYCD_MBL_C004", transaction.toJson(), true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Dismisses even if building the request failed; the reply arrives later in
				// onResponse, because this dialog is the client's listener.
				dismiss();
				break;
			case R.id.a013_a_btn_no:  //결재취소시
				// Cancelling drops the draft's title, content and chosen line index, but the
				// activity stays open.
				A013_1Activity.clearStatics();
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.a013_1_dialog_authorrize);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Must follow setContentView, since fillLines looks up the title view and row container in
		// this layout.
		fillLines(title, approvalLine);

		// Uses the owner activity as context and this dialog as listener, so C004 replies come to
		// onResponse below.
		transactionClient = new ApiClient(owner, this);
		yesButton = findViewById(R.id.a013_a_btn_yes);
		noButton = findViewById(R.id.a013_a_btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	@Override
	public void onResponse(String trans, Object res)
	{
		try
		{
			if (trans.equals("MYCD_MBL_L010"))
			{
				// Stores the fetched line as current and opens the change dialog on the fetched
				// response.
				paymentResponse = new ApprovalLineResponse(res);
				approvalLine = paymentResponse.getApprlineRec();
				approvalLineItems = approvalLine.getItems();
				PaymentChangeDialog dialog = new PaymentChangeDialog(owner, paymentResponse, this);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
			else if (trans.equals("MYCD_MBL_C004"))
			{
				// On success, returns RESULT_OK to the caller of A013_1Activity, clears the draft
				// statics, raises AppConfig.approvalDone and finishes that activity.
				Logger.debug("smg", res.toString());
				new EmptyResponse(res);
				Intent i = new Intent();
				i.putExtra("APPRLINE_SEQ_NO", "sss");
				owner.setResult(Activity.RESULT_OK, i);
				A013_1Activity.clearStatics();
				AppConfig.approvalDone = true;
				owner.finish();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String trans, Object res)
	{

	}
}
