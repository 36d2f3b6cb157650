package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * 알림목록(MYCD_MBL_L004) 요청. 조회일자만 보내며, 카드목록 요청과 같은 키를 쓴다.
 */
public class RequestBuilder extends JsonMessage {
    private Keys keys = new Keys();

    public RequestBuilder() {
        super.init();
    }

    public void setDate(String string) {
        json.put(this.keys.inqDt, string);
    }

    private class Keys {
        private String inqDt = "INQ_DT";

        private Keys() {
        }
    }
}
