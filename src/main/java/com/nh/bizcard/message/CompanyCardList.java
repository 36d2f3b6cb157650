/*
 * Reads the card company code, name and type by fixed keys from the parsed object.
 * CompanyListResponse creates it from the REC record.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Row cursor over the card company list. Reads the code, name and type of the row moved to with moveTo.
 */
public class CompanyCardList extends JsonMessage {
    private Keys keys = new Keys();

    public CompanyCardList(Object object) throws JSONException {
        super.parse(object);
    }

    public String getCompanyCode() throws JSONException {
        return getString(keys.cardCorpCd);
    }

    public String getCompanyName() throws JSONException {
        return getString(keys.cardCorpNm);
    }

    /**
     * Returns CARD_CORP_GB as stored; the type is not mapped or checked here.
     */
    public String getCompanyType() throws JSONException {
        return getString(keys.cardCorpGb);
    }

    /**
     * CARD_CORP_CD and CARD_CORP_NM are the same key strings CardList uses, so values from both
     * readers can be matched against each other.
     */
    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardCorpNm = "CARD_CORP_NM";
        private String cardCorpGb = "CARD_CORP_GB";

        private Keys() {
        }
    }
}
