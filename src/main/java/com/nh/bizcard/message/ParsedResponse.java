/*
 * Parses the object it is given in the constructor, and each getter reads one Keys name through
 * getString. ResponseParser.getResponse builds one from the REC entry of the classification list
 * answer.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Row cursor over classification entries. Code and name use the same keys that PaymentDetailRequest
 * sends, ADDN_CD and ADDN_NM.
 */
public class ParsedResponse extends JsonMessage {
    private Keys keys = new Keys();

    public ParsedResponse(Object object) throws JSONException {
        super.parse(object);
    }

    public String getCode() throws JSONException {
        return getString(keys.addnCd);
    }

    public String getName() throws JSONException {
        return getString(keys.addnNm);
    }

    /**
     * Memo and extra info come from ADDN_MEMO and ADDN_ETC, read with the same getString lookup as
     * code and name.
     */
    public String getMemo() throws JSONException {
        return getString(keys.addnMemo);
    }

    public String getExtraInfo() throws JSONException {
        return getString(keys.addnEtc);
    }

    private class Keys {
        private String addnCd = "ADDN_CD";
        private String addnNm = "ADDN_NM";
        private String addnMemo = "ADDN_MEMO";
        private String addnEtc = "ADDN_ETC";

        private Keys() {
        }
    }
}
