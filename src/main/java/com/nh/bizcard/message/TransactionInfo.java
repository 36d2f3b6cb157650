package com.nh.bizcard.message;

import org.json.JSONException;

public class TransactionInfo extends lib.framework.core.comm.message.TransactionMessage {
	private TransactionKeys keys = new TransactionKeys();
	
	/**
	 * 응답전문 인스턴스를 생성합니다.
	 * @param socketData
	 * @throws JSONException
	 */
	public TransactionInfo(Object socketData) throws JSONException {
		super.parseResponse(socketData);
	}
	
	/**
	 * 거래종류명
	 * @return
	 * @throws JSONException
	 */
	public String getTranKindName() throws JSONException {
		return getString(keys.tranKindNameKey);
	}
	
	/**
	 * 거래금액
	 * @return
	 * @throws JSONException
	 */
	public String getTxAmount() throws JSONException {
		// The amount comes back as the raw string from the response. Callers must parse it before
		// doing arithmetic.
		return getString(keys.txAmountKey);
	}
	
	/**
	 * 응답데이터의 key 값을 보관하는 클래스 입니다.
	 *
	 */
	private class TransactionKeys {
		
		/**
		 * These values must match the response field names exactly. Changing one breaks the getter
		 * that uses it.
		 */
		private String tranKindNameKey = "TRAN_KIND_NM";
		private String txAmountKey = "TX_AMT";
	}
}
