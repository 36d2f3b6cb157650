package com.nh.bizcard.message;

/**
 * Application에서 사용되는 요청전문을 정의 한다.
 */
public class CardApproval extends lib.framework.core.comm.message.TransactionMessage {
	//요청전문 키값을 보관하는 변수.
	private CardApprovalKeys keys = new CardApprovalKeys();
	
	/**
	 * 요청전문 기본 파라미터를 전문 포맷에 의해 만들고, 전문에 대한 키값을 정의합니다.
	 */
	public CardApproval() {
		// The setters only add their keys to requestData, so the base request parameters come from
		// this call and are in place first.
		super.initRequest();
	}

	/**
	 * 승인요청 전문 카드사코드 키값을 정의 합니다.
	 * @param cardCorpCode
	 */
	public void setCardCorpCode(String cardCorpCode){
		// Each setter stores its value under a fixed key. Calling the same setter twice keeps only
		// the last value, since put replaces the earlier one.
		requestData.put(keys.cardCorpCodeKey, cardCorpCode);
	}
	
	/**
	 * 승인요청 전문 카드번호 키값을 정의 합니다.
	 * @param cardNumber
	 */
	public void setCardNumber(String cardNumber){
		requestData.put(keys.cardNumberKey, cardNumber);
	}
	
	/**
	 * 승인요청 전문 접수거래일자 키값을 정의 합니다.
	 * @param approvalDate
	 */
	public void setApprovalDate(String approvalDate){
		requestData.put(keys.approvalDateKey, approvalDate);
	}
	
	/**
	 * 승인요청 전문 접수거래일련번호  키값을 정의 합니다.
	 * @param approvalSequence
	 */
	public void setApprovalSequence(String approvalSequence){
		requestData.put(keys.approvalSequenceKey, approvalSequence);
	}
	
	/**
	 * 승인요청 전문 접수거래시간 키값을 정의 합니다.
	 * @param approvalTime
	 */
	public void setApprovalTime(String approvalTime){
		requestData.put(keys.approvalTimeKey, approvalTime);
	}
	
	/**
	 * 승인요청 전문 승인번호 키값을 정의 합니다.
	 * @param approvalNumber
	 */
	public void setApprovalNumber(String approvalNumber){
		requestData.put(keys.approvalNumberKey, approvalNumber);
	}
	
	/**
	 * 승인요청 전문 키값을 보관합니다.
	 *
	 */
	private class CardApprovalKeys {
		//카드사코드
		private String cardCorpCodeKey = "CARD_CORP_CD";
		//카드번호
		private String cardNumberKey = "CARD_NO";
		//접수거래일자
		private String approvalDateKey = "APV_DT";
		//접수거래일련번호
		private String approvalSequenceKey = "APV_SEQ";
		//접수거래시간
		private String approvalTimeKey = "APV_TM";
		//승인번호
		private String approvalNumberKey = "APV_NO";
	}
}
