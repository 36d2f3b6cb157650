package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * 영수증담당자 목록(MYCD_MBL_L005) 요청. 쪽 번호와 쪽 크기, 검색어를 보낸다.
 */
public class ParticipantRequest extends JsonMessage {
    private Keys keys = new Keys();

    public ParticipantRequest() {
        super.init();
    }

    public void setPageNo(String string) {
        json.put(this.keys.pageNo, string);
    }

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
