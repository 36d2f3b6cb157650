/*
 * Builds the request body: the constructor calls init before any setter, and each setter then puts
 * one string into json under a name held by Keys. Setters can be called in any order, and a field
 * whose setter is never called is never put.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * Receipt list (MYCD_MBL_L015) request. Empty values are sent as "no condition".
 */
public class PageRequest extends JsonMessage {
    private Keys keys = new Keys();

    public PageRequest() {
        super.init();
    }

    public void setSearchType(String string) {
        json.put(this.keys.inqGb, string);
    }

    public void setPageNo(String string) {
        json.put(this.keys.pageNo, string);
    }

    public void setStartDate(String string) {
        json.put(this.keys.inqStrDt, string);
    }

    public void setEndDate(String string) {
        json.put(this.keys.inqEndDt, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    public void setStatus(String string) {
        json.put(this.keys.rcptSts, string);
    }

    /**
     * Wire names of the request fields; INQ_STR_DT and INQ_END_DT are the same names
     * ReceiptResponse reads back as the inquiry period.
     */
    private class Keys {
        private String inqGb = "INQ_GB";
        private String pageNo = "PAGE_NO";
        private String inqStrDt = "INQ_STR_DT";
        private String inqEndDt = "INQ_END_DT";
        private String cardNo = "CARD_NO";
        private String rcptSts = "RCPT_STS";

        private Keys() {
        }
    }
}
