package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * 카드목록(MYCD_MBL_L001) 요청. 조회일자(yyyyMMdd)와 카드사 코드를 보낸다.
 */
public class CardListRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardListRequest() {
        super.init();
    }

    public void setDate(String string) {
        json.put(this.keys.inqDt, string);
    }

    public void setCorpCode(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    private class Keys {
        private String inqDt = "INQ_DT";
        private String cardCorpCd = "CARD_CORP_CD";

        private Keys() {
        }
    }
}
