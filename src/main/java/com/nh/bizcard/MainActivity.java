/*
 * Runs the four-tab home screen (my cards, receipts, notices, more) on a non-swipeable pager whose
 * page changes all arrive through setCurrentItem and are mirrored by selectTab into the tab icons,
 * highlights and title. Page selection calls the matching static tab refresher, and the same
 * "switch or refresh" rule is used by tab clicks, broadcasts, push dialogs, new intents and the
 * pending card bundle read in onResume. One receiver on the application context lives from
 * onCreate to onDestroy. A push receiver is registered in onResume and unregistered in onPause, so
 * push dialogs appear only while the screen is in the foreground.
 */
package com.nh.bizcard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nh.bizcard.adapter.TabPagerAdapter;
import com.nh.bizcard.constants.ActionKeys;
import com.nh.bizcard.constants.AppConfig;
import com.nh.bizcard.constants.PushKeys;
import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.carouselview.MyPageItem;
import com.nh.bizcard.common.BizApplication;
import com.nh.bizcard.common.ui.BizTitleBar;
import com.nh.bizcard.common.ui.CustomViewPager;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.fcm.PushDialog;
import com.nh.bizcard.item.CardIntentParser;
import com.nh.bizcard.message.CardList;
import com.nh.bizcard.message.CardListParser;
import com.nh.bizcard.popup.PopupDialog;
import com.nh.bizcard.receipt.method.ChooseRegisterMethod;
import com.nh.bizcard.tab.MyCardFragment;
import com.webcash.sws.pref.PreferenceDelegator;
import com.webcash.sws.pref.PreferenceManager;
import base.framework.app.log.Logger;

/**
 * Main View Controller
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ApiClient.ResponseListener {
    /**
     * Set from outside this class and called when the my-card page is selected, or is re-requested
     * while already showing.
     */
    public interface MyCardTabRefresher {
        void refresh();
    }

    public interface ReceiptTabRefresher {
        void refresh();
    }

    public interface NoticeTabRefresher {
        void refresh();
    }


    /**
     * Built in onCreate with four pages, matching the four tab rows and the page indices 0 to 3
     * used throughout.
     */
    TabPagerAdapter pagerAdapter;
    CustomViewPager viewPager;
    private BizTitleBar titleBar;

    /**
     * Badge views overlaid on each tab; NOTI_CHANGE sets the receipt and notice ones, and
     * selectTab clears the my-card and more ones.
     */
    private TextView myCardBadge;
    private TextView receiptBadge;
    private TextView noticeBadge;
    private TextView moreBadge;

    ImageView titleRightButton;

    /**
     * Bundle taken from the application in onResume; it is cleared on the application in onDestroy
     * so a later instance does not reprocess it.
     */
    private Bundle appBundle = null;


    /**
     * These static refreshers are never assigned here, so a refresh before a fragment sets one
     * throws and is caught by the surrounding handler.
     */
    public static MyCardTabRefresher myCardTab;
    public static ReceiptTabRefresher receiptTab;
    public static NoticeTabRefresher noticeTab;


    /**
     * Card type parsed from the pending bundle in onResume; "03" skips storing the card key, and
     * it selects the tab-routing case.
     */
    String cardType = "";


    /**
     * Registers on the application context rather than the activity, so the receiver must be
     * unregistered on that same context, as onDestroy does.
     */
    public void registerTabReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTI_CHANGE");
        intentFilter.addAction("SECOND_TAB_CHANGE");
        intentFilter.addAction("THIRD_TAB_CHANGE");
        getApplicationContext().registerReceiver(tabChangeReceiver, intentFilter);
    }

    private BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Badge updates come as extras; "SECOND_TAB_CHANGE" and "THIRD_TAB_CHANGE" jump to
            // pages 1 and 2, and onPageSelected then refreshes that page.
            switch (intent.getAction()) {
                case "NOTI_CHANGE":
                    // Show or hide the "N" badges on the receipt and notice tabs
                    String receiptNoti = intent.getStringExtra("receipt_count");
                    String noticeNoti = intent.getStringExtra("alrim_count");
                    // A null or empty count leaves the badge as it was; "0" hides it and any other
                    // value, for example "3", shows a plain "N" rather than the number.
                    if (!TextUtils.isEmpty(receiptNoti)) {
                        receiptBadge.setText("N");
                        if (receiptNoti.equals("0")) {
                            receiptBadge.setVisibility(View.GONE);
                        } else {
                            receiptBadge.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!TextUtils.isEmpty(noticeNoti)) {
                        noticeBadge.setText("N");
                        if (noticeNoti.equals("0")) {
                            noticeBadge.setVisibility(View.GONE);
                        } else {
                            noticeBadge.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                case "SECOND_TAB_CHANGE":
                    viewPager.setCurrentItem(1);
                    break;

                case "THIRD_TAB_CHANGE":
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    };


    /**
     * Takes a tab row id, not a page index, and only changes visuals: it does not move the pager,
     * so callers pair it with setCurrentItem when the page must follow.
     */
    public void selectTab(int id) {
        try {
            // All four pager children are hidden first, then the case below re-shows only the
            // chosen one; this relies on at least four children once any exist.
            if (viewPager.getChildCount() > 0) {
                viewPager.getChildAt(0).setVisibility(View.GONE);
                viewPager.getChildAt(1).setVisibility(View.GONE);
                viewPager.getChildAt(2).setVisibility(View.GONE);
                viewPager.getChildAt(3).setVisibility(View.GONE);
            }

            switch (id) {
                case R.id.rl_more:
                    findViewById(R.id.iv_receipt).setSelected(false);
                    findViewById(R.id.iv_notice).setSelected(false);
                    findViewById(R.id.iv_mycard).setSelected(false);
                    findViewById(R.id.iv_more).setSelected(true);
                    findViewById(R.id.iv_highligh_mycard).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_receipt).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_notice).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_more).setVisibility(View.VISIBLE);

                    // Every tab uses title bar type "8"; only the title text differs per tab.
                    titleBar.setTitleBarType("8");
                    titleBar.setTitle("더보기");

                    // Opening the more tab or the my-card tab clears its own badge, while the
                    // receipt and notice badges are cleared only by a NOTI_CHANGE count of "0".
                    moreBadge.setText("");
                    moreBadge.setVisibility(View.GONE);

                    if (viewPager.getChildCount() > 0)
                        viewPager.getChildAt(3).setVisibility(View.VISIBLE);
                    break;

                case R.id.rl_mycard:
                    findViewById(R.id.iv_receipt).setSelected(false);
                    findViewById(R.id.iv_notice).setSelected(false);
                    findViewById(R.id.iv_more).setSelected(false);
                    findViewById(R.id.iv_mycard).setSelected(true);
                    findViewById(R.id.iv_highligh_mycard).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_highligh_receipt).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_notice).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_more).setVisibility(View.GONE);
                    titleBar.setTitleBarType("8");
                    titleBar.setTitle("MY카드");

                    myCardBadge.setText("");
                    myCardBadge.setVisibility(View.GONE);


                    if (viewPager.getChildCount() > 0)
                        viewPager.getChildAt(0).setVisibility(View.VISIBLE);
                    break;

                case R.id.rl_notice:
                    findViewById(R.id.iv_receipt).setSelected(false);
                    findViewById(R.id.iv_mycard).setSelected(false);
                    findViewById(R.id.iv_more).setSelected(false);
                    findViewById(R.id.iv_notice).setSelected(true);
                    findViewById(R.id.iv_highligh_mycard).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_receipt).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_notice).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_highligh_more).setVisibility(View.GONE);
                    titleBar.setTitleBarType("8");
                    titleBar.setTitle("알림");

                    if (viewPager.getChildCount() > 0)
                        viewPager.getChildAt(2).setVisibility(View.VISIBLE);
                    break;

                case R.id.rl_receipt:
                    findViewById(R.id.iv_mycard).setSelected(false);
                    findViewById(R.id.iv_notice).setSelected(false);
                    findViewById(R.id.iv_more).setSelected(false);
                    findViewById(R.id.iv_receipt).setSelected(true);
                    findViewById(R.id.iv_highligh_mycard).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_receipt).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_highligh_notice).setVisibility(View.GONE);
                    findViewById(R.id.iv_highligh_more).setVisibility(View.GONE);
                    titleBar.setTitleBarType("8");
                    titleBar.setTitle("영수증");

                    if (viewPager.getChildCount() > 0)
                        viewPager.getChildAt(1).setVisibility(View.VISIBLE);

                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Single entry point for page changes: it syncs the tab visuals and refreshes the newly shown
     * page, except the more page, which has no refresher.
     */
    @Override
    public void onPageSelected(int i) {
        try {
            switch (i) {
                case 0:
                    selectTab(R.id.rl_mycard);
                    MainActivity.myCardTab.refresh();
                    break;

                case 1:
                    selectTab(R.id.rl_receipt);
                    MainActivity.receiptTab.refresh();
                    break;

                case 2:
                    selectTab(R.id.rl_notice);
                    MainActivity.noticeTab.refresh();
                    break;

                case 3:
                    selectTab(R.id.rl_more);
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Any back press ends the activity instead of stepping between tabs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Tab rows only move the pager; the tab visuals and refresh follow through onPageSelected.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.rl_mycard:
                    viewPager.setCurrentItem(0);
                    break;

                case R.id.rl_receipt:
                    viewPager.setCurrentItem(1);
                    break;

                case R.id.rl_notice:
                    viewPager.setCurrentItem(2);
                    break;

                case R.id.rl_more:
                    viewPager.setCurrentItem(3);
                    break;

                // The title bar's right button opens the registration-method chooser with request
                // code 1.
                case R.id.iv_title3_right3:
                    Intent intent = new Intent(MainActivity.this, ChooseRegisterMethod.class);
                    startActivityForResult(intent, 1);
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {


            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_main);


            // The client is only constructed with this activity as its response listener; no
            // reference is kept here, and no request is sent in this method.
            new ApiClient(this, this);


            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 4);

            titleBar = findViewById(R.id.BizTitleBar);
            titleBar.setOnClickListener(this);

            myCardBadge = findViewById(R.id.tv_noti_mycard);
            receiptBadge = findViewById(R.id.tv_noti_receipt);
            noticeBadge = findViewById(R.id.tv_noti_notice);
            moreBadge = findViewById(R.id.tv_noti_more);
            titleRightButton = findViewById(R.id.iv_title3_right3);
            titleRightButton.setOnClickListener(this);

            viewPager = findViewById(R.id.vp_main);
            // A limit of four keeps the neighbouring pages of any page alive, so all four
            // fragments stay created for the whole session.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(pagerAdapter);
            // Swiping is turned off, so the page changes only through setCurrentItem.
            viewPager.setPagingEnabled(false);
            viewPager.addOnPageChangeListener(this);
            findViewById(R.id.rl_mycard).setOnClickListener(this);
            findViewById(R.id.rl_receipt).setOnClickListener(this);
            findViewById(R.id.rl_notice).setOnClickListener(this);
            findViewById(R.id.rl_more).setOnClickListener(this);
            // The pager starts on page 0, which does not fire onPageSelected, so the first tab's
            // visuals are set directly.
            selectTab(R.id.rl_mycard);

            registerTabReceiver();

            // Per-session card and push state is reset on each creation of this screen, and the
            // app is then marked as ready and loaded.
            SessionState.cardKey = "";
            SessionState.cardName = "";
            SessionState.cardOwner = "";
            SessionState.pushToken = "";
            SessionState.loaded = true;
            SessionState.sessionKey = "";
            AppConfig.ready = true;

            // Show the popup unless it was postponed to a later time
            Logger.log("MainActivity", "POPUP_YN : " + PreferenceManager.getInstance().get("POPUP_YN"));
            // The popup shows when POPUP_YN is "Y" and either no postponement time is stored, or
            // the stored epoch milliseconds are at or before now: a stored time of 1000 with the
            // clock at 2000 shows it, while a time still in the future suppresses it.
            if (PreferenceManager.getInstance().get("POPUP_YN").equalsIgnoreCase("Y")) {

                String milli = PreferenceDelegator.getInstance(this).getString("MS_SHOW_DLG");
                Logger.log("MainActivity", "milliToShow : " + milli);
                if (!milli.equals("")) {
                    if (Long.parseLong(milli) <= System.currentTimeMillis()) {
                        new PopupDialog(this);
                    }
                } else {
                    new PopupDialog(this);
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Clears the pending bundle so a recreated screen does not act on the same card data again,
     * and releases the receiver that registerTabReceiver placed on the application context.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            ((BizApplication) getApplication()).setPendingBundle(null);
            getApplicationContext().unregisterReceiver(tabChangeReceiver);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (SessionState.controlPending) {
                switch (intent.getStringExtra("control_cds")) {
                    case "02":
                        // Setting the page that is already current does not fire onPageSelected,
                        // so that case refreshes directly instead.
                        if (viewPager.getCurrentItem() == 0) {
                            MainActivity.myCardTab.refresh();
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                        break;

                    case "01":
                        if (viewPager.getCurrentItem() == 1) {
                            MainActivity.receiptTab.refresh();
                        } else {
                            viewPager.setCurrentItem(1);
                        }
                        break;

                    case "03":
                        if (viewPager.getCurrentItem() == 2) {
                            MainActivity.noticeTab.refresh();
                        } else {
                            viewPager.setCurrentItem(2);
                        }
                        break;
                }

                SessionState.controlPending = false;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pairs with the registration at the end of onResume, so the push receiver is active only
     * between resume and pause.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            unregisterReceiver(fcmReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a push dialog from the broadcast on the UI thread, skipped while the activity is
     * finishing; confirming it routes by type with the same "switch or refresh" rule as
     * onNewIntent.
     */
    private BroadcastReceiver fcmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        final PushDialog dialog = new PushDialog(MainActivity.this);
                        dialog.showFromIntent(intent);
                        dialog.show();

                        dialog.setCallback(new PushDialog.PushDialogCallback() {
                            @Override
                            public void onConfirm(String type) {
                                // Type "02" goes to the my-card page, "01" to receipts and "03" to
                                // notices; any other type closes the dialog without moving.
                                switch (type) {
                                    case "02":
                                        if (viewPager.getCurrentItem() == 0) {
                                            MainActivity.myCardTab.refresh();
                                        } else {
                                            viewPager.setCurrentItem(0);
                                        }
                                        break;

                                    case "01":
                                        if (viewPager.getCurrentItem() == 1) {
                                            MainActivity.receiptTab.refresh();
                                        } else {
                                            viewPager.setCurrentItem(1);
                                        }
                                        break;

                                    case "03":
                                        if (viewPager.getCurrentItem() == 2) {
                                            MainActivity.noticeTab.refresh();
                                        } else {
                                            viewPager.setCurrentItem(2);
                                        }
                                        break;
                                }

                            }
                        });
                    }
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        try {
            appBundle = ((BizApplication) getApplication()).getPendingBundle();
            Logger.log(">>>", "onResume00: " + appBundle);
            // Handle the card data handed over to the application
            if (appBundle != null && appBundle.getString("_c") != null) {
                CardIntentParser cardIntentParser = new CardIntentParser(appBundle.getString("_c"));

                cardType = cardIntentParser.getCardType();
                // Type "03" carries no card key to store; every other type records the key in the
                // session state.
                if (!cardType.equals("03")) {

                    cardIntentParser.getCardKey();
                    SessionState.cardKey = cardIntentParser.getCardKey();
                    SessionState.cardName = "Card Name";
                }


                // "02" only clears the pending tab request; "03" and "04" open notices only when
                // the app was opened from a push, clearing that flag once used; "01" opens
                // receipts.
                switch (cardType) {
                    case "02":
                        SessionState.tabRequestPending = false;
                        break;

                    case "03":
                    case "04":
                        if (SessionState.pushOpened) {
                            selectTab(R.id.rl_notice);

                            // The page change waits one second after the tab visuals switch, and
                            // refreshes in place if the notices page is already current.
                            viewPager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (viewPager.getCurrentItem() == 2) {
                                        MainActivity.noticeTab.refresh();
                                    } else {
                                        viewPager.setCurrentItem(2);
                                    }
                                }
                            }, 1000);
                            SessionState.pushOpened = false;
                        }
                        break;

                    case "01":

                        selectTab(R.id.rl_receipt);
                        viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(1);
                            }
                        }, 1000);

                        break;
                }
            }


            // The reload action is compared as the string "true", and it refreshes the my-card tab
            // only if a refresher is registered.
            if (ActionKeys.reloadAction.equals("true")) {
                if (myCardTab != null) {
                    Logger.print("msg Main Resumed Working");
                    myCardTab.refresh();
                }

            }

            // When the tab-refresh flag is set, the receipt page is refreshed if showing, or
            // selected, which also refreshes it through onPageSelected.
            if (AppConfig.tabRefresh) {
                if (viewPager.getCurrentItem() == 1) {
                    MainActivity.receiptTab.refresh();
                } else {
                    viewPager.setCurrentItem(1);
                }
            }

            // The broadcast is accepted only from senders holding the push permission, limiting
            // who can trigger the push dialog.
            registerReceiver(fcmReceiver, new IntentFilter(PushKeys.pushReceiveAction), PushKeys.pushReceivePermission, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onResponse(String serviceId, Object responseObject) {
        try {
            // Only the card-list service is handled: the session key is stored and the shared card
            // list is rebuilt from scratch, so repeated responses do not pile up duplicates.
            if (serviceId.equals("MYCD_MBL_L001")) {


                CardListParser cardListParser = new CardListParser(responseObject);
                SessionState.sessionKey = cardListParser.getSessionKey();
                MyCardFragment.cardList.clear();

                CardList clList = cardListParser.getCardList();
                // The parsed list works as a cursor: select(i) picks row i and the getters then
                // read that row.
                for (int i = 0; i < clList.size(); i++) {
                    clList.select(i);

                    MyPageItem pageItem = new MyPageItem();

                    pageItem.setBizName(clList.getBizName());
                    pageItem.setCorpCode(clList.getCorpCode());
                    pageItem.setBizCorp(clList.getBizCorp());
                    pageItem.setNumber(clList.getNumber());
                    pageItem.setOrgName(clList.getOrgName());
                    pageItem.setExpiry(clList.getExpiry());

                    MyCardFragment.cardList.add(pageItem);


                }

                // Five cards are shown per carousel page
                double cardCount = Double.parseDouble("" + MyCardFragment.cardList.size());
                double cardsPerPage = Double.parseDouble("5");


                // Pages are rounded up at five cards each: 12 cards give ceil(12 / 5) = 3 pages,
                // and an empty list gives 0.
                MyCardFragment.pageCount = (int) Math.ceil(cardCount / cardsPerPage);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Errors from any service are ignored on this screen.
     */
    @Override
    public void onError(String serviceId, Object response) {

    }


}
