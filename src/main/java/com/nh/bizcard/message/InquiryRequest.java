/*
 * Builds an inquiry request body. After init runs in the constructor, each setter writes one value
 * under a fixed key. Nothing checks that all five values are set before the message is used.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * Mobile inquiry (MYCD_MBL_P008) request. The user keys have the same names as in the login response
 * (LoginResponse).
 */
public class InquiryRequest extends JsonMessage {
    private Keys keys = new Keys();

    public InquiryRequest() {
        super.init();
    }

    public void setUserId(String string) {
        json.put(this.keys.userId, string);
    }

    public void setUserName(String string) {
        json.put(this.keys.userNm, string);
    }

    public void setBusinessName(String string) {
        json.put(this.keys.bsnnNm, string);
    }

    /**
     * Writes INQ_GB as given; the accepted type values are not checked here.
     */
    public void setType(String string) {
        json.put(this.keys.inqGb, string);
    }

    /**
     * Puts the inquiry text under INQ_CONT with no length or content checks.
     */
    public void setInquiryText(String string) {
        json.put(this.keys.inqCont, string);
    }

    private class Keys {
        private String userId = "USER_ID";
        private String userNm = "USER_NM";
        private String bsnnNm = "BSNN_NM";
        private String inqGb = "INQ_GB";
        private String inqCont = "INQ_CONT";

        private Keys() {
        }
    }
}
