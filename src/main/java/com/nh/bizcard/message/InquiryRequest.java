package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * 모바일 문의(MYCD_MBL_P008) 요청. 사용자 키는 로그인 응답(LoginResponse)과 같은 이름이다.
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

    public void setType(String string) {
        json.put(this.keys.inqGb, string);
    }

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
