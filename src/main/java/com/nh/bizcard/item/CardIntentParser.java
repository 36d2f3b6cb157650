/*
 * Splits one pipe-delimited string and keeps only its first two trimmed tokens; any tokens after
 * those are ignored.
 */
package com.nh.bizcard.item;

import java.util.StringTokenizer;

/**
 * Reads the push data's "_c" value ("type|card number|...") split on "|", as PushDialog does. The card
 * key is the card number. Missing fields are "".
 */
public class CardIntentParser {
    private String cardType = "";
    private String cardNumber = "";

    public CardIntentParser(String classMessage) {
        // A null message leaves both fields at "", the same result as a message with no tokens.
        if (classMessage == null) {
            return;
        }
        // StringTokenizer skips empty tokens, so "A||1234" gives type "A" and number "1234" rather
        // than an empty number.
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
