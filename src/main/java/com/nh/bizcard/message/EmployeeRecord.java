package com.nh.bizcard.message;

import org.json.JSONException;

public class EmployeeRecord extends lib.framework.core.comm.message.TransactionMessage {
	private EmployeeRecordKeys keys = new EmployeeRecordKeys();
	
	/**
	 * 응답전문 인스턴스를 생성합니다.
	 * @param socketData
	 * @throws JSONException
	 */
	public EmployeeRecord(Object socketData) throws JSONException {
		super.parseResponse(socketData);
	}
	
	/**
	 * 임직원 인적사항
	 * @return
	 * @throws JSONException
	 */
	public EmployeeInfo getEmployeeRecord() throws JSONException {
		// Wraps the record stored under BP_EMPL_REC in a new EmployeeInfo on every call, so
		// callers get a fresh object each time.
		return new EmployeeInfo(getRecord(keys.employeeRecordKey));
	}

	/**
	 * 응답데이터의 key 값을 보관하는 클래스 입니다.
	 *
	 */
	private class EmployeeRecordKeys {
		//임직원 인적사항
		private String employeeRecordKey = "BP_EMPL_REC";
	}
}
