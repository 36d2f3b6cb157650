/*
 * Lets the user verify a company card with an ID and password, then register or change the card
 * under the business number the server returns. A verify tap sends MYCD_MBL_R011 through the
 * shared ApiClient. Its reply fills the business-number prefix and tail views and copies the
 * business number, name and typed credentials into cardData.info. A register tap rebuilds the full
 * number from those views and sends MYCD_MBL_C005 with the fields held in cardData.info, so
 * registration relies on a verification reply having filled them first. Replies and errors return
 * through onResponse and onError, which branch on the same transaction codes.
 */
package com.nh.bizcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nh.bizcard.A010_Activity.MaskingTransformationMethod;
import com.nh.bizcard.constants.ActionKeys;
import com.nh.bizcard.data.CardDataHolder;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.message.BusinessBrief;
import com.nh.bizcard.message.CardLoginRequest;
import com.nh.bizcard.message.CardRegistrationRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class A010_2_Activity extends SuperActivity implements View.OnClickListener, ApiClient.ResponseListener {
	private ApiClient service;
	
	// 계약기업 등록정보
	private CardDataHolder cardData;

	// 계약카드 본인인증
	private boolean verifyPassed = false;

	// 계약기업 인증
	private boolean bizNoValid = false;

	// 인증완료 회사명 
	private TextView header2Text;
	// 사업자번호 앞자리
	private TextView bizNoHeadText;

	// 계약기업 인증뷰 - 버튼
	private LinearLayout verifyLayout;
	// 계약기업 인증뷰 - 아이디 입력영역
	private EditText idInput;
	// 계약기업 인증뷰 - 비밀번호 입력영역
	private EditText passwordInput;

	// 계약기업 등록뷰 - 사업자번호 입력영역
	private EditText bizNoTailInput;

	// 계약기업 등록뷰 - 버튼
	private LinearLayout registerLayout;
	
	// 가맹계약기업 등록뷰 - 헤더 텍스트
	private TextView header1Text;

	// 계약기업 등록버튼 활성화 여부
	private void setRegisterEnabled(boolean state) {
		try {
			// The enabled state and the background always change together, so the pressed drawable
			// marks a tappable button and the normal drawable a disabled one.
			if (state) {
				registerLayout.setEnabled(true);
				registerLayout.setBackgroundResource(R.drawable.btn_radius_press);
			} else {
				registerLayout.setEnabled(false);
				registerLayout.setBackgroundResource(R.drawable.btn_radius_normal);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only if every given field holds exactly 5 characters; only the length is
	 * checked, not whether the characters are digits. With no arguments the loop is skipped and
	 * the result is true, and any exception, such as a null field, yields false.
	 */
	private boolean allFieldsFiveDigits(EditText... texts) {
		try {
			for (EditText item : texts) {
				if (item.getText().toString().length() != 5)
					return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Turns the first five characters into a display prefix: "1234567890" gives "123 - 45 - ".
	 * Lengths below 5 or above 10 give an empty string, and a null argument also ends in the empty
	 * string through the caught exception.
	 */
	private String formatBizNoHead(String bizno) {
		try {
			if (bizno.length() >= 5 && bizno.length() <= 10)
				return bizno.substring(0, 3) + " - " + bizno.substring(3, 5) + " - ";
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns everything after the fifth character, so "1234567890" gives "67890" and a
	 * 5-character number gives an empty tail; lengths outside 5 to 10 give an empty string.
	 * Together with formatBizNoHead this splits one number into the fixed prefix view and the
	 * editable tail field.
	 */
	private String getBizNoTail(String bizno) {
		try {
			if (bizno.length() >= 5 && bizno.length() <= 10)
				return bizno.substring(5);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void initViews() {
		try {
			// cardData is read from the launching intent and must be set first, because the title,
			// the header and every later request read cardData.info.
			cardData = new CardDataHolder(this,getIntent());
			
			if (cardData.info.isRegistered()) {
				// A registered card keeps the layout's save label; an unregistered one gets a
				// different title and has the save text view relabelled.
				this.setTitleBar("5", getResources().getString(R.string.B002_9));
			}
			else {
				this.setTitleBar("5", getResources().getString(R.string.B002_30));
				TextView save = findViewById(R.id.tv_save);
				save.setText(getResources().getText(R.string.B002_31));
			}
			
			registerLayout = findViewById(R.id.ll_reg);
			this.verifyLayout = findViewById(R.id.ll_verify);

			this.header1Text = findViewById(R.id.tv_header1);
			this.header2Text = findViewById(R.id.tv_header2);

			this.bizNoHeadText = findViewById(R.id.tv_bizno_head);
			this.idInput = findViewById(R.id.et_id);
			this.passwordInput = findViewById(R.id.et_psw);
			this.bizNoTailInput = findViewById(R.id.et_biz_no_last);

			// 계약기업 인증뷰 - 비밀번호 마스킹
			this.passwordInput.setTransformationMethod(new MaskingTransformationMethod());

			// 계약기업 등록뷰 - 클릭이벤트
			registerLayout.setOnClickListener(this);

			// 계약기업 인증뷰 - 클릭이벤트
			verifyLayout.setOnClickListener(this);

			// The register button starts disabled, and only the tail field's text watcher turns it
			// on.
			this.setRegisterEnabled(false);


			if (cardData.info.isRegistered())
				header1Text.setText(String.format(getString(R.string.B002_2), cardData.info.getRegisteredBizNm()));
			else
				header1Text.setText(String.format(getString(R.string.B002_2), cardData.info.getDefaultBizNm()));

			bizNoTailInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) { }

				@Override
				public void afterTextChanged(Editable s) {
					// Runs after every change to the tail, including the setText calls in
					// onResponse. A verified 10-digit number puts 5 characters in the tail and so
					// enables registration at once. A 6 to 9 digit number leaves a shorter tail,
					// which keeps the button off until the user brings it to 5 characters.
					bizNoValid = allFieldsFiveDigits(bizNoTailInput);
					if(bizNoValid) {
						setRegisterEnabled(true);
					} else {
						setRegisterEnabled(false);
					}
				}
			});
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false as soon as any field is empty; text made only of spaces counts as filled here,
	 * although sendRequest trims it before sending.
	 */
	private boolean allFieldsFilled(EditText... texts) {
		try {
			for (EditText item : texts) {
				if (item.getText().toString().equals(""))
					return false;
			}
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	public void sendRequest(String tr_code){
		// Verification takes the card company code and card number from cardData.info and the
		// trimmed credentials from the input fields.
		if(tr_code.equals("MYCD_MBL_R011")) {
			try {
				CardLoginRequest message = new CardLoginRequest();
				message.setCardCorpCd(cardData.info.getCardCorpCd());
				message.setCardNo(cardData.info.getCardNo());
				// 계약카드 본인인증 - 아이디
				message.setLoginId(this.idInput.getText().toString().trim());
				// 계약카드 본인인증 - 비밀번호
				message.setLoginPw(this.passwordInput.getText().toString().trim());
				service.request(tr_code, message.toParams(), true);
			}
			catch (Exception e) { e.printStackTrace(); }
		}
		// Registration reads every field, credentials included, from cardData.info rather than the
		// input fields. It therefore sends what the last verification reply stored, plus the
		// business number that onClick has just set.
		if(tr_code.equals("MYCD_MBL_C005")) {
			try {
				CardRegistrationRequest message = new CardRegistrationRequest();
				message.setTxGb(cardData.info.getTxGb());
				message.setCardCorpCd(cardData.info.getCardCorpCd());
				message.setCardNo(cardData.info.getCardNo());
				message.setBizNo(cardData.info.getBizNo());
				message.setBizNm(cardData.info.getBizNm());
				message.setLoginId(cardData.info.getLoginId());
				message.setLoginPw(cardData.info.getLoginPw());
				message.setExprTrm(cardData.info.getExprTrm());
				message.setCardNickNm(cardData.info.getCardNickNm());
				service.request(tr_code, message.toParams(), true);
			}
			catch (Exception e) { e.printStackTrace(); }
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// The result is set to canceled before the normal back handling finishes the screen,
			// so the caller receives a cancel.
			setResult(Activity.RESULT_CANCELED);
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_verify_card_com);

			// The ApiClient takes this activity as both context and response listener. It is
			// created before initViews, so it already exists when any click sends a request.
			service = new ApiClient(this, this);
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()){
				case R.id.ll_reg:  //계약기업 등록요청
					// The full number is rebuilt from the displayed prefix and the tail field:
					// "123 - 45 - " plus "67890" gives "123 - 45 - 67890". Removing each " - "
					// then yields "1234567890", which replaces the stored business number before
					// the request is sent.
					String biz_no = bizNoHeadText.getText() + bizNoTailInput.getText().toString();
					biz_no = biz_no.replaceAll(" - ","").trim();
					cardData.info.setBizNo(biz_no);
					sendRequest("MYCD_MBL_C005");
					break;
				case R.id.ll_verify: 	// 가맹 계약기업 본인인증
					// A request is sent only when both ID and password are non-empty; otherwise
					// the tap does nothing.
					verifyPassed = allFieldsFilled(idInput, passwordInput);
					if(verifyPassed){
						sendRequest("MYCD_MBL_R011");
					}
					break;

				// A click from the view with id iv_left_btn takes the same canceled-result path as
				// the back key.
				case R.id.iv_left_btn:
					onBackPressed();
					break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onResponse(String tr_code, Object svc_data) {
		// 계약기업 인증요청
		if (tr_code.equals("MYCD_MBL_R011")) {
			try {
				BusinessBrief message = new BusinessBrief(svc_data);
				// An empty business name leaves the completion header as it was.
				if (!message.getBizNm().equals(""))
					header2Text.setText(String.format(getString(R.string.B002_28), message.getBizNm()));

				// An empty business number leaves the screen unchanged and copies nothing into
				// cardData.info.
				if (!message.getBizNo().equals("")) {
					//인증완료 뷰
					findViewById(R.id.ll_verify_completed).setVisibility(View.VISIBLE);

					// The prefix view and tail field are split from the same number. A 10-digit
					// number locks the tail below, and a shorter one leaves it editable so the
					// user can complete it.
					bizNoHeadText.setText(formatBizNoHead(message.getBizNo()));
					bizNoTailInput.setText(getBizNoTail(message.getBizNo()));

					// 계약기업 인증(10자리) 수신인 경우, 입력영역 비활성화
					if (message.getBizNo().length() == 10) {
						bizNoTailInput.setEnabled(false);
					}
					// 그 외의 경우, 입력영역 활성화
					else {
						bizNoTailInput.setEnabled(true);
					}
					
					// The verified values and the credentials just typed are stored here, and the
					// registration request later reads these instead of the input fields.
					cardData.info.setBizNo(message.getBizNo());
					cardData.info.setBizNm(message.getBizNm());
					cardData.info.setLoginId(idInput.getText().toString().trim());
					cardData.info.setLoginPw(passwordInput.getText().toString().trim());
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (tr_code.equals("MYCD_MBL_C005")) {
			try {
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.B002_13));
				// A txGb of "1" selects one success message, and any other value selects the
				// other.
				builder.setMessage(cardData.info.getTxGb().equals("1") ? getString(R.string.B002_14) : getString(R.string.B002_32) );
				// The dialog cannot be cancelled, so the button is the only way out. It sets the
				// reload flag to "true", returns RESULT_OK and closes the screen.
				builder.setCancelable(false);
				builder.setPositiveButton(getString(R.string.B002_16),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ActionKeys.reloadAction = "true";
								setResult(Activity.RESULT_OK);
								finish();
							}
						}).show();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(String tr_code, Object svc_data) {
		try{
			// Only registration failures show a dialog; errors for the verification code give no
			// feedback here.
			if(tr_code.equals("MYCD_MBL_C005")){
				// svc_data is cast to JSONObject, and any other type throws a ClassCastException
				// that the outer handler catches. If RSLT_MSG is absent, no dialog is shown.
				JSONObject error = (JSONObject)svc_data;
				if(error.has("RSLT_MSG")){
					try {
						String msg = error.getString("RSLT_MSG");
						final AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getString(R.string.B002_13));
						// The server message is added in parentheses, and txGb chooses the failure
						// wording as it does in onResponse.
						builder.setMessage(cardData.info.getTxGb().equals("1") ? "카드등록이 실패하였습니다.\n("+msg+")" : "변경이 실패하였습니다.\n("+msg+")" );
						builder.setCancelable(false);
						builder.setPositiveButton(getString(R.string.B002_16),
								new DialogInterface.OnClickListener() {
									// The handler is empty, so the button only dismisses the
									// dialog and the user stays on this screen to try again.
									public void onClick(DialogInterface dialog, int id) {
									}
								}).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
