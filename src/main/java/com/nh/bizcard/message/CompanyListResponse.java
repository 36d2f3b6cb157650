/*
 * Exposes only the REC record, wrapped as a CompanyCardList for row reads.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Card company list (MYCD_MBL_L013) response.
 */
public class CompanyListResponse extends JsonMessage {
    private Keys keys = new Keys();

    public CompanyListResponse(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * Returns a new CompanyCardList built from REC on each call. This Keys object is separate from
     * the one in CardListParser, even though both use the key name REC.
     */
    public CompanyCardList getCompanyList() throws JSONException {
        return new CompanyCardList(getRecord(keys.rec));
    }

    private class Keys {
        private String rec = "REC";

        private Keys() {
        }
    }
}
