/*
 * Parses the receipt list answer in the constructor. The page fields come back as raw strings from
 * getString, and getReceiptList wraps the REC entry for reading each receipt. TOT_CNT, TOT_PAGE
 * and CUR_PAGE must be parsed as numbers before they are compared: as strings "10" sorts before
 * "9".
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Receipt list (MYCD_MBL_L015) response. Reads the page info, the inquiry period and the receipt list
 * (REC). The inquiry period keys are the ones PageRequest sends.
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

    /**
     * Builds a new ReceiptListResponse from the REC entry on every call.
     */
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
