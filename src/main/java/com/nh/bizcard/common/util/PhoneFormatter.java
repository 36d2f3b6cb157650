/*
 * Stateless formatting helpers for phone numbers, card numbers and dates, plus one TextWatcher
 * installer. The string formatters return input they don't recognise unchanged, so raw server
 * values can be passed in directly. getCorpCode only reads SessionState. addSeparatorFormat
 * rewrites the field's text in place after every edit.
 */
package com.nh.bizcard.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nh.bizcard.constants.SessionState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns phone numbers, dates and card numbers into the form shown on screen.
 */
public class PhoneFormatter {

    /**
     * Puts "-" into an all-digit phone number: 01012345678 -> 010-1234-5678, 0212345678 -> 02-1234-5678,
     * 15881688 -> 1588-1688. Any other text stays as is, null becomes "".
     */
    public static String format(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim();
        // Text with any non-digit, such as an already dashed number or an empty string, is
        // returned trimmed but otherwise unchanged.
        if (!p.matches("[0-9]+")) {
            return p;
        }
        int n = p.length();
        // The 02 prefix is checked first because a 10-digit 02 number would otherwise fall into
        // the 3-digit prefix branch. The middle is whatever lies between the prefix and the last 4
        // digits, so 021234567 gives 02-123-4567.
        if (p.startsWith("02") && (n == 9 || n == 10)) {
            return p.substring(0, 2) + "-" + p.substring(2, n - 4) + "-" + p.substring(n - 4);
        }
        if (n == 10 || n == 11) {
            // The middle is n minus 7 digits long, so 11 digits give a 4-digit middle and 10
            // digits give 3: 0311234567 becomes 031-123-4567.
            return p.substring(0, 3) + "-" + p.substring(3, n - 4) + "-" + p.substring(n - 4);
        }
        if (n == 7 || n == 8) {
            // Seven or eight digits get one dash before the last four, so 1234567 becomes
            // 123-4567.
            return p.substring(0, n - 4) + "-" + p.substring(n - 4);
        }
        // Other lengths, for example 12 digits, come back without dashes.
        return p;
    }

    public static String formatPhone(String phone) {
        return format(phone);
    }

    /**
     * Notification time: yyyy.MM.dd HH:mm
     */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is made per call because that class is not thread-safe. The
        // device's default time zone is used.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA).format(date);
    }

    /**
     * A 4-digit expiry (MMYY) as "MM/YY". Any other value stays as is.
     */
    public static String formatDate(String expiry) {
        // 0525 gives 05/25. The month is not range-checked, so 1399 gives 13/99. Null comes back
        // as null.
        if (expiry != null && expiry.matches("[0-9]{4}")) {
            return expiry.substring(0, 2) + "/" + expiry.substring(2);
        }
        return expiry;
    }

    /**
     * Today's date, yyyyMMdd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
    }

    /**
     * Splits a 16-digit card number into groups of 4 and masks the middle two with '*': 1234-****-****-3456.
     * Stays as is unless it is 16 digits.
     */
    public static String formatCardNumber(String cardNo) {
        // Null and any value that is not exactly 16 digits, including a dashed number, are
        // returned unchanged.
        if (cardNo == null || !cardNo.matches("[0-9]{16}")) {
            return cardNo;
        }
        // Only the first four and last four digits are kept; digits 5 to 12 become the fixed mask.
        return cardNo.substring(0, 4) + "-****-****-" + cardNo.substring(12);
    }

    /**
     * Card company code of the currently chosen card.
     */
    public static String getCorpCode() {
        return SessionState.corpCode;
    }

    /**
     * Shows the field's digits split by separator every groupSize digits and accepts up to maxDigits digits.
     * E.g. (field, 2, 4, "/"): 1225 -> 12/25
     */
    public static void addSeparatorFormat(final EditText editText, final int groupSize, final int maxDigits, final String separator) {
        editText.addTextChangedListener(new TextWatcher() {
            // s.replace fires afterTextChanged again, and this flag makes that nested call return
            // at once.
            private boolean editing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) {
                    return;
                }
                // Existing separators and all other non-digits are stripped first, so the text is
                // rebuilt from plain digits on every edit.
                String digits = s.toString().replaceAll("[^0-9]", "");
                if (digits.length() > maxDigits) {
                    digits = digits.substring(0, maxDigits);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // With groupSize 4 and "-", 12345678 becomes 1234-5678, and no separator
                    // follows the last group.
                    if (i > 0 && i % groupSize == 0) {
                        sb.append(separator);
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                // Writing only when the text differs skips the replace when nothing changed, so no
                // further text-change events are fired.
                if (!formatted.equals(s.toString())) {
                    editing = true;
                    s.replace(0, s.length(), formatted);
                    editing = false;
                }
            }
        });
    }
}
