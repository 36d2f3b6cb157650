/*
 * Builds a statement request for one CARD_NO and one TX_YM value; the constructor's init call sets
 * up the json holder before either setter writes.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardStatementRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardStatementRequest() {
        super.init();
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    public void setTxYm(String string) {
        json.put(this.keys.txYm, string);
    }

    private class Keys {
        private String cardNo = "CARD_NO";
        private String txYm = "TX_YM";

        private Keys() {
        }
    }
}
