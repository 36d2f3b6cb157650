/*
 * Drafts an expense resolution for the receipts passed in by intent and submits it for approval.
 * onCreate builds a default title and content hint from the receipts and preloads the approval
 * line with MYCD_MBL_L010. The submit button captures the title and content and sends the same
 * query again, and onResponse then opens AuthorizeDialog. Receipts, title, content, the chosen
 * line index and the latest approval response live in static fields, so AuthorizeDialog and
 * PaymentChangeDialog can read them and reset them through clearStatics.
 */
package com.nh.bizcard.receipt.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nh.bizcard.R;
import com.nh.bizcard.common.ui.BizTitleBar;
import com.nh.bizcard.item.Receipt;
import com.nh.bizcard.message.ApprovalLine;
import com.nh.bizcard.message.ApprovalLineResponse;
import com.nh.bizcard.message.InquiryCodeRequest;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.utils.ListenerEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lib.common.util.keyboard.KeyboardUtils;

public class A013_1Activity extends AppCompatActivity implements ApiClient.ResponseListener, View.OnClickListener
{
	private BizTitleBar titleBar;

	private Button requestButton;
	private ApiClient transactionClient;

	private ApprovalLine approvalLine;
	/**
	 * Chooses what onResponse does with an approval line: false only stores it, true opens
	 * AuthorizeDialog.
	 */
	private Boolean submitRequested = false;

	/**
	 * Latest approval response from a submit; AuthorizeDialog reads it when the user opens the
	 * line change dialog.
	 */
	public static ApprovalLineResponse approvalResponse;

	private double sumAmount;

	/**
	 * Shared with AuthorizeDialog, which sends every entry as a receipt of the approval request;
	 * it is only ever assigned ArrayList instances, which the cast in onClick relies on.
	 */
	public static List<Receipt> receipts = new ArrayList<>();

	public static int paymentIndex = 0;  //현재 선택된결재라인

	public static String docTitle, docContent;

	private String contentHint = "내용입력하기";  //내용 힌트값

	private ListenerEditText titleInput, contentInput;

	private Boolean imeShown;

	private ListenerEditText.OnKeyPreImeListener imeListener = new ListenerEditText.OnKeyPreImeListener()
	{
		@Override
		public void onKeyPreIme(int keyCode, KeyEvent event)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				imeShown = false;
			}
		}
	};

	/**
	 * Resets the chosen line and both texts but leaves receipts and approvalResponse as they are.
	 */
	public static void clearStatics()
	{
		paymentIndex = 0;
		docTitle = "";
		docContent = "";
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * 결재라인을 받아온다.
	 */
	private void requestApproval(String inqcd)
	{
		// A code that is null or the literal string "null" or "<null>" sends nothing; failures
		// while building or sending the request are printed and dropped.
		if (inqcd != null)
		{
			if (!inqcd.equals("null") && !inqcd.equals("<null>"))
			{
				try
				{
					InquiryCodeRequest request = new InquiryCodeRequest();
					request.setInqCd(inqcd);

					transactionClient.request("MYCD_MBL_L010", request.toJson());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		KeyboardUtils.hideKeyboard(getApplicationContext(), titleInput);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_title2_left:
				clearStatics();
				finish();
				break;
			case R.id.show_editable_dialog: //첨부한 영수증 목록
				Intent intent = new Intent(this, A013_4P_Activity.class);
				// Passes the receipts and total on to the attached receipt list screen under the
				// keys that screen reads.
				intent.putParcelableArrayListExtra("RECEIPT_LIST", (ArrayList<? extends Parcelable>) receipts);
				intent.putExtra("SUM_AMT", sumAmount);
				startActivity(intent);
				break;
			case R.id.a013_1_btnRequest: //결제요청버튼
				//제목미기입시 hint로 대체
				docTitle = (titleInput.getText().toString().equals("")) ? titleInput.getHint().toString() : titleInput.getText().toString();
				//내용미기입시 hint로 대체
				docContent = (contentInput.getText().toString().equals("")) ? contentInput.getHint().toString() : contentInput.getText().toString();

				// Marks the reply to the following query as a submit, so onResponse opens the
				// confirmation dialog instead of only storing the line.
				submitRequested = true;
				requestApproval("0");

				break;
		}
	}

	@Override
	public void onResponse(String trans, Object res)
	{
		try
		{
			if (trans.equals("MYCD_MBL_L010"))
			{
				ApprovalLineResponse response = new ApprovalLineResponse(res);
				// An empty approval line list closes the screen with RESULT_OK and APPRLINE_SEQ_NO
				// "null", whether the reply came from the preload or from a submit.
				if (response.getApprlineRec().getCount() != 0)
				{
					if (submitRequested)
					{
						approvalResponse = new ApprovalLineResponse(res);
						// The dialog is built from this response's line, so it does not depend
						// on the preload. The response is also kept in the static, which the
						// change dialog reads.
						AuthorizeDialog dialog = new AuthorizeDialog(this, response.getApprlineRec());

						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
					else
					{
						approvalLine = response.getApprlineRec();
					}
				}
				else
				{
					Intent i = new Intent();
					i.putExtra("APPRLINE_SEQ_NO", "null");
					setResult(Activity.RESULT_OK, i);
					finish();
				}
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

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a013_1);
		overridePendingTransition(R.anim.slide_up_show, R.anim.default_stop_animation);

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		requestButton = findViewById(R.id.a013_1_btnRequest);
		requestButton.setOnClickListener(this);
		titleBar = findViewById(R.id.a013_1_biztitlebar);
		LinearLayout showEditableDialog = findViewById(R.id.show_editable_dialog);
		showEditableDialog.setOnClickListener(this);
		titleBar.setTitle("결의서 작성");
		titleBar.setOnClickListener(this);
		transactionClient = new ApiClient(this, this);
		showEditableDialog = findViewById(R.id.show_editable_dialog);

		if (getIntent() != null)
		{
			if (getIntent().hasExtra("SUM_AMOUNT"))
			{
				sumAmount = getIntent().getDoubleExtra("SUM_AMOUNT", 0);
			}

			// The receipts extra replaces the static list; without it, the list from an earlier
			// draft is kept.
			if (getIntent().hasExtra("LIST_RECEIPT"))
			{
				receipts = getIntent().getParcelableArrayListExtra("LIST_RECEIPT");
			}
		}

		// Builds the default title and content hint. Example: 3 receipts totalling 12345.0 give
		// the title 지출결의 03건 12,345원 작성 and, if the first merchant is Shop, the hint "Shop" 외 2건
		// 결의 작성. With no receipts, the title keeps its previous static value and the hint keeps
		// its initial text.
		if (receipts.size() == 1)
		{

			docTitle = "지출결의 1건 " + new DecimalFormat("###,###").format(sumAmount) + "원 작성";
			contentHint = "\"" + receipts.get(0).getMerchantName().toString() + "\" 결의 작성";
		}
		else if (receipts.size() > 1)
		{

			String count = String.valueOf(receipts.size());
			String result;
			// Pads counts below 10 to two digits: 5 becomes "05", while 12 stays "12".
			if (count.length() == 1)
			{
				result = "0" + receipts.size();
			}
			else
			{
				result = receipts.size() + "";
			}
			docTitle = "지출결의 " + result + "건 " + new DecimalFormat("###,###").format(sumAmount) + "원 작성";
			contentHint = "\"" + receipts.get(0).getMerchantName() + "\" 외 " + (receipts.size() - 1) + "건 결의 작성";

		}
		((TextView) findViewById(R.id.a013_1_txt_attachment)).setText(receipts.size() + "");

		//내용입력필드는 hint를 거래처명으로 대체
		contentInput = findViewById(R.id.contentInput);
		contentInput.setHint(contentHint);
		titleInput = findViewById(R.id.titleInput);
		titleInput.setHint(docTitle);    // 제목입력필드 hint 변경
		titleInput.setSelection(titleInput.getText().length()); // 커서 위치 변경
		titleInput.setKeyImeChangeListener(imeListener);
		contentInput.setKeyImeChangeListener(imeListener);
		contentInput.requestFocus();

		// Preloads the approval line; submitRequested is still false here, so the reply is only
		// stored.
		requestApproval("1");
	}
}
