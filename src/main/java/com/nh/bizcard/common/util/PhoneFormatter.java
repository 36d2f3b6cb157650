package com.nh.bizcard.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nh.bizcard.constants.SessionState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 전화번호, 날짜, 카드번호를 화면에 보일 모양으로 바꾼다.
 */
public class PhoneFormatter {

    /**
     * 숫자만으로 된 전화번호에 "-"를 넣는다: 01012345678 -> 010-1234-5678, 0212345678 -> 02-1234-5678,
     * 15881688 -> 1588-1688. 그 밖의 글은 그대로, null은 "".
     */
    public static String format(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim();
        if (!p.matches("[0-9]+")) {
            return p;
        }
        int n = p.length();
        if (p.startsWith("02") && (n == 9 || n == 10)) {
            return p.substring(0, 2) + "-" + p.substring(2, n - 4) + "-" + p.substring(n - 4);
        }
        if (n == 10 || n == 11) {
            return p.substring(0, 3) + "-" + p.substring(3, n - 4) + "-" + p.substring(n - 4);
        }
        if (n == 7 || n == 8) {
            return p.substring(0, n - 4) + "-" + p.substring(n - 4);
        }
        return p;
    }

    public static String formatPhone(String phone) {
        return format(phone);
    }

    /**
     * 알림 시각: yyyy.MM.dd HH:mm
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA).format(date);
    }

    /**
     * 유효기간 숫자 4자리(MMYY)를 "MM/YY"로. 그 밖의 값은 그대로.
     */
    public static String formatDate(String expiry) {
        if (expiry != null && expiry.matches("[0-9]{4}")) {
            return expiry.substring(0, 2) + "/" + expiry.substring(2);
        }
        return expiry;
    }

    /**
     * 오늘 날짜 yyyyMMdd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
    }

    /**
     * 16자리 카드번호를 4자리씩 나누고 가운데 두 묶음은 '*'로 가린다: 1234-****-****-3456.
     * 숫자 16자리가 아니면 그대로.
     */
    public static String formatCardNumber(String cardNo) {
        if (cardNo == null || !cardNo.matches("[0-9]{16}")) {
            return cardNo;
        }
        return cardNo.substring(0, 4) + "-****-****-" + cardNo.substring(12);
    }

    /**
     * 지금 고른 카드의 카드사 코드.
     */
    public static String getCorpCode() {
        return SessionState.corpCode;
    }

    /**
     * 입력칸에 숫자를 groupSize자리마다 separator로 나눠 보이고 maxDigits자리까지만 받는다.
     * 예) (칸, 2, 4, "/"): 1225 -> 12/25
     */
    public static void addSeparatorFormat(final EditText editText, final int groupSize, final int maxDigits, final String separator) {
        editText.addTextChangedListener(new TextWatcher() {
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
                String digits = s.toString().replaceAll("[^0-9]", "");
                if (digits.length() > maxDigits) {
                    digits = digits.substring(0, maxDigits);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % groupSize == 0) {
                        sb.append(separator);
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                if (!formatted.equals(s.toString())) {
                    editing = true;
                    s.replace(0, s.length(), formatted);
                    editing = false;
                }
            }
        });
    }
}
