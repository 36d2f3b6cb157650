package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * 영수증 목록(MYCD_MBL_L015) 응답. 쪽 정보와 조회기간, 영수증 목록(REC)을 읽는다. 조회기간 키는
 * PageRequest 가 보내는 것과 같다.
 */
public class ReceiptResponse extends JsonMessage {
    private Keys keys = new Keys();

    public ReceiptResponse(Object object) throws JSONException {
        super.parse(object);
    }

    public String getTotalCount() throws JSONException {
        return getString(keys.totCnt);
    }

    public String getTotalPage() throws JSONException {
        return getString(keys.totPage);
    }

    public String getCurrentPage() throws JSONException {
        return getString(keys.curPage);
    }

    public String getStartDate() throws JSONException {
        return getString(keys.inqStrDt);
    }

    public String getEndDate() throws JSONException {
        return getString(keys.inqEndDt);
    }

    public ReceiptListResponse getReceiptList() throws JSONException {
        return new ReceiptListResponse(getRecord(keys.rec));
    }

    private class Keys {
        private String totCnt = "TOT_CNT";
        private String totPage = "TOT_PAGE";
        private String curPage = "CUR_PAGE";
        private String inqStrDt = "INQ_STR_DT";
        private String inqEndDt = "INQ_END_DT";
        private String rec = "REC";

        private Keys() {
        }
    }
}
