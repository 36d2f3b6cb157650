package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * 분류 항목의 행 커서. 코드와 이름은 PaymentDetailRequest 가 보내는 ADDN_CD, ADDN_NM 과 같은 키다.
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
