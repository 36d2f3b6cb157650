package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * 카드사 목록(MYCD_MBL_L013) 응답.
 */
public class CompanyListResponse extends JsonMessage {
    private Keys keys = new Keys();

    public CompanyListResponse(Object object) throws JSONException {
        super.parse(object);
    }

    public CompanyCardList getCompanyList() throws JSONException {
        return new CompanyCardList(getRecord(keys.rec));
    }

    private class Keys {
        private String rec = "REC";

        private Keys() {
        }
    }
}
