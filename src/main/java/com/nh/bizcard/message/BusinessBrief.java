/*
 * Parses a business record and returns its BIZ_NO and BIZ_NM values as strings; BusinessInfo reads
 * the same two keys the same way.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class BusinessBrief extends JsonMessage {
    private Keys keys = new Keys();

    public BusinessBrief(Object object) throws JSONException {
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
