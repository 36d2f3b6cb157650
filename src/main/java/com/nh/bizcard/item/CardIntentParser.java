package com.nh.bizcard.item;

import java.util.StringTokenizer;

/**
 * 푸시 데이터의 "_c" 값("구분|카드번호|...")을 PushDialog처럼 "|"로 나눠 읽는다. 카드 키는 카드번호다.
 * 없는 항목은 "".
 */
public class CardIntentParser {
    private String cardType = "";
    private String cardNumber = "";

    public CardIntentParser(String classMessage) {
        if (classMessage == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(classMessage, "|");
        if (st.hasMoreTokens()) {
            cardType = st.nextToken().trim();
        }
        if (st.hasMoreTokens()) {
            cardNumber = st.nextToken().trim();
        }
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardKey() {
        return cardNumber;
    }
}
