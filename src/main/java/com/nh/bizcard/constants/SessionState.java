/*
 * Mutable static state that outlives any one screen: the last write to a field wins and nothing in
 * this class resets it. The string fields start as empty strings rather than null, and the
 * booleans start false, so reads made before a login or a push see those defaults.
 */
package com.nh.bizcard.constants;

/**
 * Login, card and push state that the screens share while the app is running.
 */
public class SessionState {
    /**
     * Preference key under which the last chosen card number is stored.
     */
    public static String selectedCardKey = "SELECTED_CARD_NO";

    // Session
    public static String sessionId = "";
    public static String sessionKey = "";
    public static boolean loaded = false;

    // Chosen card
    public static String cardNumber = "";
    public static String corpCode = "";
    public static String bizCorp = "";
    public static String orgName = "";
    public static String cardType = "";
    public static String cardKey = "";
    public static String cardName = "";
    public static String cardOwner = "";

    // Push
    public static String pushToken = "";
    /**
     * These flags only record state for other code to check; this class neither sets nor clears
     * them.
     */
    public static boolean pushReceived = false;
    public static boolean pushOpened = false;
    public static boolean pushClosed = false;

    // Screen refresh requests
    public static boolean listReloadPending = false;
    public static boolean tabRequestPending = false;
    public static boolean controlPending = false;
    public static boolean pendingNoticeCheck = false;
    public static boolean noticeChecked = false;
}
