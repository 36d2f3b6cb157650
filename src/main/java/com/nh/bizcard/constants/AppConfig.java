/*
 * Static fields that screens read and write directly, so a value set on one screen stays visible
 * to every other screen until something changes it again.
 */
package com.nh.bizcard.constants;

/**
 * App-wide settings and flags passed between screens. IntroActivity sets userAgent to the system's
 * agent with the device info appended, and ApiClient sends it.
 */
public class AppConfig {
    /**
     * Falls back to an empty string when the http.agent system property is not set.
     */
    public static String userAgent = System.getProperty("http.agent", "");

    // Whether moving to the previous/next receipt is possible (ReceiptPager sets it, PopupNextAction shows it)
    public static boolean prevEnabled;
    public static boolean nextEnabled;

    public static boolean approvalDone;
    public static boolean ready;
    public static boolean tabRefresh;
}
