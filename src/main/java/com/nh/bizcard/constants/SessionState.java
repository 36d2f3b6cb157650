package com.nh.bizcard.constants;

/**
 * 앱이 떠 있는 동안 화면들이 함께 쓰는 로그인·카드·푸시 상태.
 */
public class SessionState {
    /**
     * 마지막으로 고른 카드번호를 저장하는 환경설정 키.
     */
    public static String selectedCardKey = "SELECTED_CARD_NO";

    // 세션
    public static String sessionId = "";
    public static String sessionKey = "";
    public static boolean loaded = false;

    // 선택한 카드
    public static String cardNumber = "";
    public static String corpCode = "";
    public static String bizCorp = "";
    public static String orgName = "";
    public static String cardType = "";
    public static String cardKey = "";
    public static String cardName = "";
    public static String cardOwner = "";

    // 푸시
    public static String pushToken = "";
    public static boolean pushReceived = false;
    public static boolean pushOpened = false;
    public static boolean pushClosed = false;

    // 화면 갱신 요청
    public static boolean listReloadPending = false;
    public static boolean tabRequestPending = false;
    public static boolean controlPending = false;
    public static boolean pendingNoticeCheck = false;
    public static boolean noticeChecked = false;
}
