package com.nh.bizcard.constants;

/**
 * 앱 전체 설정과 화면 사이 플래그. userAgent는 IntroActivity가 단말 정보를 덧붙이고 ApiClient가 보낸다.
 */
public class AppConfig {
    public static String userAgent = System.getProperty("http.agent", "");

    // 이전/다음 영수증 이동 가능 여부(ReceiptPager가 정하고 PopupNextAction이 보인다)
    public static boolean prevEnabled;
    public static boolean nextEnabled;

    public static boolean approvalDone;
    public static boolean ready;
    public static boolean tabRefresh;
}
