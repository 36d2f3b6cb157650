/*
 * The constructor calls init before any setter, and each setter puts its string into json under
 * the matching Keys name, so a field whose setter is never called is never put.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * Receipt contact list (MYCD_MBL_L005) request. Sends the page number, page size and search keyword.
 */
public class ParticipantRequest extends JsonMessage {
    private Keys keys = new Keys();

    public ParticipantRequest() {
        super.init();
    }

    public void setPageNo(String string) {
        json.put(this.keys.pageNo, string);
    }

    /**
     * Page number and page size are strings, so the caller formats them; page 2 of 20 rows is
     * setPageNo("2") with setPageSize("20").
     */
    public void setPageSize(String string) {
        json.put(this.keys.pageSize, string);
    }

    public void setSearchWord(String string) {
        json.put(this.keys.srchWord, string);
    }

    private class Keys {
        private String pageNo = "PAGE_NO";
        private String pageSize = "PAGE_SIZE";
        private String srchWord = "SRCH_WORD";

        private Keys() {
        }
    }
}
