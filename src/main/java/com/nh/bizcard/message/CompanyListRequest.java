package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * 카드사 목록(MYCD_MBL_L013) 요청. 목록 구분만 보낸다.
 */
public class CompanyListRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CompanyListRequest() {
        super.init();
    }

    public void setListType(String string) {
        json.put(this.keys.listGb, string);
    }

    private class Keys {
        private String listGb = "LIST_GB";

        private Keys() {
        }
    }
}
