/*
 * Parses a business record and returns BIZ_NO and BIZ_NM as strings; its keys and getters match
 * BusinessBrief's one for one.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class BusinessInfo extends JsonMessage {
    private Keys keys = new Keys();

    public BusinessInfo(Object object) throws JSONException {
        super.parse(object);
    }

    public String getBizNm() throws JSONException {
        return getString(keys.bizNm);
    }

    public String getBizNo() throws JSONException {
        return getString(keys.bizNo);
    }

    private class Keys {
        private String bizNo = "BIZ_NO";
        private String bizNm = "BIZ_NM";

        private Keys() {
        }
    }
}
