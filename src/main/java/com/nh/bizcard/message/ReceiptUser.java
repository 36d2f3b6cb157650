package com.nh.bizcard.message;

import org.json.JSONException;

/**
 * Response message for the receipt user. Each getter reads one field from the response parsed in
 * the constructor, by the key held in ReceiptUserKeys.
 */
public class ReceiptUser extends lib.framework.core.comm.message.TransactionMessage {
	private ReceiptUserKeys keys = new ReceiptUserKeys();
	
	/**
	 * 응답전문 인스턴스를 생성합니다.
	 * @param socketData
	 * @throws JSONException
	 */
	public ReceiptUser(Object socketData) throws JSONException {
		// The response is parsed here, before any getter can run, because every getter reads from
		// the parsed data.
		super.parseResponse(socketData);
	}
	
	/**
	 * 영수자사업자명
	 * @return
	 * @throws JSONException
	 */
	public String getBusinessName() throws JSONException {
		return getString(keys.businessNameKey);
	}
	
	/**
	 * 영수자 휴대폰번호
	 * @return
	 * @throws JSONException
	 */
	public String getPhoneNumber() throws JSONException {
		return getString(keys.phoneNumberKey);
	}
	
	/**
	 * 영수자명
	 * @return
	 * @throws JSONException
	 */
	public String getUserName() throws JSONException {
		return getString(keys.userNameKey);
	}
	
	/**
	 * 영수자번호
	 * @return
	 * @throws JSONException
	 */
	public String getUserNumber() throws JSONException {
		return getString(keys.userNumberKey);
	}
	
	/**
	 * 영수자 개인 이미지
	 * @return
	 * @throws JSONException
	 */
	public String getPersonImage() throws JSONException {
		return getString(keys.personImageKey);
	}
	
	/**
	 * 영수자 개인명
	 * @return
	 * @throws JSONException
	 */
	public String getPersonName() throws JSONException {
		return getString(keys.personNameKey);
	}
	
	/**
	 * Receipt user search keyword
	 * @return
	 * @throws JSONException
	 */
	public String getSearchKeyword() throws JSONException {
		return getString(keys.searchKeywordKey);
	}
	
	/**
	 * Receipt user key
	 * @return
	 * @throws JSONException
	 */
	public String getUserKey() throws JSONException {
		return getString(keys.userKeyKey);
	}
	
	/**
	 * 응답데이터의 key 값을 보관하는 클래스 입니다.
	 *
	 */
	private class ReceiptUserKeys {
		//영수자 휴대폰번호
		private String phoneNumberKey = "RCPT_USER_HPNO";
		//영수자명
		private String userNameKey = "RCPT_USER_NM";
		//영수자번호
		private String userNumberKey = "RCPT_USER_NO";
		//영수자사업자명
		private String businessNameKey = "RCPT_USER_BSNN_NM";
		//영수자 개인명
		private String personNameKey = "RCPT_USER_PSN_NM";
		//영수자 개인 이미지
		private String personImageKey = "RCPT_USER_PSN_IMG";
		//Receipt user search keyword
		private String searchKeywordKey = "RCPT_USER_SRCH_WORD";
		//Receipt user key
		private String userKeyKey = "RCPT_USER_KEY";
	}
}
