package com.nh.bizcard.message;

import org.json.JSONException;

public class RegistrationStatus extends lib.framework.core.comm.message.TransactionMessage {
	private RegistrationStatusKeys keys = new RegistrationStatusKeys();
	
	/**
	 * 응답전문 인스턴스를 생성합니다.
	 * @param socketData
	 * @throws JSONException
	 */
	public RegistrationStatus(Object socketData) throws JSONException {
		super.parseResponse(socketData);
	}
	
	/**
	 * 등록상태
	 * @return
	 * @throws JSONException
	 */
	public String getRegStatus() throws JSONException {
		// Returns the raw card registration status string stored under CD_REG_STS. No mapping to a
		// type happens here.
		return getString(keys.regStatusKey);
	}

	/**
	 * 응답데이터의 key 값을 보관하는 클래스 입니다.
	 *
	 */
	private class RegistrationStatusKeys {
		//카드등록상태
		private String regStatusKey = "CD_REG_STS";
	}
}
