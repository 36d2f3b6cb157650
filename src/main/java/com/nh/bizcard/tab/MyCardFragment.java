/*
 * Shows the user's cards in a cover-flow carousel and the balance of the selected card. The list
 * request (MYCD_MBL_L001) fills the static cardList, rebuilds the pager and picks a card from the
 * pending "_c" extra, the saved preference or the first entry. The chosen card is written into
 * SessionState and the preference. A balance request (MYCD_MBL_R002) for that card then fills the
 * amount, count and card-type views. Swipes and MainActivity's refresh() call go through the same
 * SessionState fields, and refreshEnabled and firstLoad decide when a page change may request a
 * new balance.
 */
package com.nh.bizcard.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nh.bizcard.A007Activity;
import com.nh.bizcard.A010_Activity;
import com.nh.bizcard.MainActivity;
import com.nh.bizcard.R;
import com.nh.bizcard.carouselview.CardPageFragment;
import com.nh.bizcard.carouselview.CoverFlow;
import com.nh.bizcard.carouselview.MyPageItem;
import com.nh.bizcard.adapter.CarouselPagerAdapter;
import com.nh.bizcard.common.BizApplication;
import com.nh.bizcard.constants.ActionKeys;
import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.data.CardDataHolder;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.api.CardListController;
import com.nh.bizcard.item.CardIntentParser;
import com.nh.bizcard.item.MenuBadgeItem;
import com.nh.bizcard.message.CardKeyRequest;
import com.nh.bizcard.message.BalanceResponse;
import com.nh.bizcard.message.CardList;
import com.nh.bizcard.message.CardListParser;
import com.nh.bizcard.message.CardListRequest;
import com.webcash.sws.pref.PreferenceDelegator;
import com.webcash.sws.pref.TempPreference;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the pager's page listener, the ApiClient's response target and MainActivity's refresher,
 * so server replies, swipes and tab refreshes all land in this one instance.
 */
public class MyCardFragment extends Fragment implements ViewPager.OnPageChangeListener, ApiClient.ResponseListener,
        MainActivity.MyCardTabRefresher {

    private LinearLayout indicatorLayout;
    private ImageView[] indicatorViews;
    private ApiClient requester;
    private FrameLayout hasCardLayout;
    private RelativeLayout noCardLayout;
    /**
     * Cleared while onResponse or refresh moves the pager in code, so the resulting onPageSelected
     * calls do not send extra balance requests.
     */
    public boolean refreshEnabled = true;
    private TextView amountText1, amountText2, countText;
    private LinearLayout connectLayout;
    private CarouselPagerAdapter<MyPageItem> pagerAdapter;
    /**
     * Number of five-card groups in the last list, e.g. 7 cards give 2; also compared with the
     * menu badge count.
     */
    public static int pageCount;
    /**
     * Static and shared with other classes; replaced in onCreateView and cleared and refilled in
     * place on every list response, so the pager adapter built over it sees the new contents.
     */
    public static ArrayList<MyPageItem> cardList;
    private MenuBadgeItem badgeItem;
    /**
     * Application extras kept from creation or refresh; onResponse and refresh read its "_c" entry
     * to choose a card, and onResponse clears it after use.
     */
    private Bundle pendingExtras = null;
    private ViewPager viewPager;
    private TextView cardTypeText;
    /**
     * Stays true until the first non-empty list has been handled.
     */
    public boolean firstLoad = true;

    private CardListController cardListController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View viewGroup = inflater.inflate(R.layout.tab_mycard, container, false);

        try {

            // Every request made with this client reports back to onResponse or onError below.
            requester = new ApiClient(getActivity(), this);
            cardListController = new CardListController(getActivity());
            if(((BizApplication) getActivity().getApplication()).takePendingExtras() != null) {
                pendingExtras = ((BizApplication) getActivity().getApplication()).takePendingExtras();
            }
            // Registers this instance with MainActivity, which can then call refresh() through the
            // MyCardTabRefresher interface.
            MainActivity.myCardTab = this;

            indicatorLayout = viewGroup.findViewById(R.id.ll_indicator);
            hasCardLayout = viewGroup.findViewById(R.id.rl_has_card);

            noCardLayout = viewGroup.findViewById(R.id.rl_no_card);

            amountText1 = viewGroup.findViewById(R.id.tv_amount1);
            amountText2 = viewGroup.findViewById(R.id.tv_amount2);
            countText = viewGroup.findViewById(R.id.tv_count);
            cardTypeText  = viewGroup.findViewById(R.id.tv_type_card);

            connectLayout = viewGroup.findViewById(R.id.ll_connect);
            connectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), A007Activity.class);
                    intent.putExtra("SCRP_YN", cardList.get(viewPager.getCurrentItem()).getImageName());
                    // 2017 is the request code matched in onActivityResult, which reads "CNT" back when
                    // this screen returns.
                    startActivityForResult(intent, 2017);
                }
            });
            // Stays disabled until a balance response arrives, so the connect screen cannot open
            // before a card is loaded.
            connectLayout.setClickable(false);

            viewGroup.findViewById(R.id.ll_register_card).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), A010_Activity.class);
                    CardDataHolder holder = new CardDataHolder(getContext());
                    // The holder's bundle is the only data passed to the registration screen, with
                    // its flag set and type "1".
                    holder.extras.setFlag(true);
                    holder.extras.setType("1");
                    intent.putExtras(holder.toBundle());
                    startActivity(intent);
                }
            });

            // The list is emptied and the list request is sent on each view creation; the carousel
            // and the selected card are set up only when that response arrives.
            cardList = new ArrayList<>();
            badgeItem = new MenuBadgeItem("5");
            badgeItem.load();

            cardListController.reload();
            requestCardList();

            // The pager is looked up after the list request has already been sent; onResponse uses
            // it when the reply comes.
            viewPager = viewGroup.findViewById(R.id.carousel_pager);
            viewPager.addOnPageChangeListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewGroup;
    }

    /**
     * Redraws the indicator row from scratch: at most five dots, all off, then the one at
     * selectPagePos turned on. The caller must keep selectPagePos below five and below the list
     * size, since only that many dots are created.
     */
    private void showPageIndicator(int selectPagePos) {

        indicatorViews = new ImageView[cardList.size()];
        indicatorLayout.removeAllViews();

        int count = 0;
        // Caps the dots at five, e.g. 8 cards still give five dots while the array holds 8 slots.
        if (cardList.size() <= 5) {
            count = cardList.size();
        } else {
            count = 5;
        }

        // One LayoutParams object with a left margin is shared by every dot, so all dots get the
        // same spacing.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getActivity(), null);
        int offset = (int) getResources().getDimension(R.dimen.margin_radio);

        params.setMargins(offset, 0, 0, 0);
        for (int i = 0; i < count; i++) {
            indicatorViews[i] = new ImageView(getContext());
            indicatorViews[i].setLayoutParams(params);
            indicatorViews[i].setBackgroundResource(R.drawable.main_pgn_off_icon);
            indicatorLayout.addView(indicatorViews[i]);
        }

        // An empty list gives a zero-length array and no dot to highlight.
        if (indicatorViews.length > 0) {
            indicatorViews[selectPagePos].setBackgroundResource(R.drawable.main_pgn_on_icon);
        }

    }

    /**
     * 잔액조회
     */
    private void requestBalance(boolean showProgress) {

        try {
            // Uses the card number and corp code already in SessionState, so callers set those
            // fields before calling; the reply comes back as MYCD_MBL_R002.
            CardKeyRequest request = new CardKeyRequest();
            request.setCardNo(SessionState.cardNumber);
            request.setCardCorpCd(SessionState.corpCode);
            requester.request("MYCD_MBL_R002", request.toRequestMap(), showProgress);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 카드목록요청
     */
    private void requestCardList() {

        try {
            // Marks the pending reload as handled as soon as the request goes out.
            SessionState.listReloadPending = false;
            CardListRequest listRequest = new CardListRequest();

            Date currentTime = Calendar.getInstance().getTime();
            // Today's date is sent as an eight-digit year, month and day string in the device's
            // default locale.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

            String formattedDate = df.format(currentTime);
            listRequest.setDate(formattedDate);
            requester.request("MYCD_MBL_L001", listRequest.toRequestMap(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String action, Object object) {

        try {
            // Blocks onPageSelected from requesting a balance while setAdapter and setCurrentItem
            // move the pager below. Only a balance response turns it back on.
            refreshEnabled = false;
            // demoMode is set on every response, so a later refresh() takes its delayed reload
            // branch.
            SessionState.listReloadPending = false;
            ActionKeys.demoMode = true;
            if (action.equals("MYCD_MBL_L001")) {
                CardListParser listParser = new CardListParser(object);
                listParser.getSessionId();
                // The session id from the list reply is kept in SessionState for later requests.
                SessionState.sessionId = listParser.getSessionId();
                CardList list = listParser.getCardList();

                // Cleared in place rather than replaced, so code holding this static list sees the
                // new entries.
                cardList.clear();

                for (int i = 0; i < list.size(); i++) {
                    list.select(i);
                    MyPageItem myPageItem = new MyPageItem();
                    myPageItem.setBizName(list.getBizName());
                    myPageItem.setCorpCode(list.getCorpCode());
                    myPageItem.setBizCorp(list.getBizCorp());
                    myPageItem.setNumber(list.getNumber());
                    myPageItem.setOrgName(list.getOrgName());
                    myPageItem.setExpiry(list.getExpiry());
                    myPageItem.setImageDesc(list.getImageDesc());
                    myPageItem.setImageName(list.getImageName());
                    myPageItem.setCardKind(list.getCardType());
                    cardList.add(myPageItem);
                }
                if (cardList.size() != 0) {
                    hasCardLayout.setVisibility(View.VISIBLE);
                    noCardLayout.setVisibility(View.GONE);
                    showPageIndicator(0);
                } else {
                    hasCardLayout.setVisibility(View.GONE);
                    noCardLayout.setVisibility(View.VISIBLE);
                    connectLayout.setClickable(false);
                    // These views belong to the activity's layout, not to this fragment's view,
                    // and hide the amount area when there is no card.
                    getActivity().findViewById(R.id.ll_amount1_wrapper).setVisibility(View.INVISIBLE);
                    getActivity().findViewById(R.id.ll_amount2_wrapper).setVisibility(View.INVISIBLE);
                    getActivity().findViewById(R.id.rl_refresh).setVisibility(View.INVISIBLE);
                    getActivity().findViewById(R.id.ll_money2).setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.tv_title_amount2).setVisibility(View.VISIBLE);
                    countText.setVisibility(View.INVISIBLE);

                    cardListController.update();
                }
                // Ceiling of size / 5: 0 cards give 0 groups, 5 give 1, 6 give 2.
                pageCount = (int) Math.ceil(Double.parseDouble("" + cardList.size()) /
                        Double.parseDouble("5"));

                // The badge is shown only when there are more groups than the count stored in the
                // badge item; that count must parse as an integer.
                if (pageCount > Integer.valueOf(badgeItem.getCount())) {
                    badgeItem.setVisible(true);
                } else {
                    badgeItem.setVisible(false);
                }

                final int MARGIN = getResources().getDimensionPixelSize(R.dimen.margin_pager);
                // Spread is one tenth of the page content width, e.g. 300 px gives 30 px.
                final int PAGE_MARGIN = getResources().getDimensionPixelSize(R.dimen.page_content_width) / 10;

                // With clipping off and three pages kept on each side, neighbouring cards stay
                // drawn next to the centred one.
                viewPager.setClipToPadding(false);
                viewPager.setOffscreenPageLimit(3);

                CoverFlow.Builder builder = new CoverFlow.Builder();
                builder.setViewPager(viewPager);
                builder.setScale(0.82f);
                builder.setTranslation(MARGIN);
                builder.setSpread(PAGE_MARGIN);
                builder.build();

                // The adapter is rebuilt on every list response and wraps the shared cardList,
                // even when it is empty.
                pagerAdapter = new CarouselPagerAdapter<MyPageItem>(getActivity().getSupportFragmentManager(), CardPageFragment.class, R.layout.page_layout, cardList);
                viewPager.setAdapter(pagerAdapter);

                if (cardList.size() != 0) {
                    // A card passed in through the "_c" extra is applied only when the current
                    // session card type and the parsed card type are both something other than
                    // "03".
                    if (pendingExtras != null && (pendingExtras.getString("_c") != null)
                            && SessionState.cardType.equals("03") == false) {

                        String cardNumber = null;
                        boolean isSame = false;

                        CardIntentParser cardIntentParser = new CardIntentParser(pendingExtras.getString("_c"));

                        if ((cardIntentParser.getCardType().equals("03") == false)) {
                            cardNumber = cardIntentParser.getCardNumber();

                            for (int i = 0; i < cardList.size(); i++) {
                                if (cardList.get(i).getNumber().equals(cardIntentParser.getCardNumber())) {
                                    SessionState.bizCorp = cardList.get(i).getBizCorp();
                                    SessionState.corpCode = cardList.get(i).getCorpCode();
                                    SessionState.orgName = cardList.get(i).getOrgName();
                                    isSame = true;
                                    break;
                                }
                            }
                        }

                        // The passed-in card was found in the list and becomes the saved
                        // selection.
                        if (isSame == true) {
                            SessionState.cardNumber = cardNumber;
                            PreferenceDelegator.getInstance(getContext()).put(SessionState.selectedCardKey, SessionState.cardNumber);

                        } else {
                            // Otherwise the saved card is used. Its details are left empty when
                            // that card is no longer listed, and the first card is taken below.
                            SessionState.cardNumber = PreferenceDelegator.getInstance(getContext()).get(SessionState.selectedCardKey);

                            // the saved card's details, empty when it is no longer in the list
                            String bizCorp = "";
                            String corpCode = "";
                            String orgName = "";
                            for (int i = 0; i < cardList.size(); i++) {
                                if (cardList.get(i).getNumber().equals(SessionState.cardNumber)) {

                                    bizCorp = cardList.get(i).getBizCorp();
                                    corpCode = cardList.get(i).getCorpCode();
                                    orgName = cardList.get(i).getOrgName();

                                    break;
                                }
                            }
                            SessionState.bizCorp = bizCorp;
                            SessionState.corpCode = corpCode;
                            SessionState.orgName = orgName;

                        }
                        // Clearing the extras keeps the next list response from applying the same
                        // passed-in card again.
                        pendingExtras.clear();
                        SessionState.listReloadPending = false;

                        // With an empty card number, no card is selected and no balance is
                        // requested here.
                        if (!SessionState.cardNumber.equals("")) {
                            boolean isListed = false;
                            for (int i = 0; i < cardList.size(); i++) {
                                if (SessionState.cardNumber.equals(cardList.get(i).getNumber())) {

                                    SessionState.bizCorp = cardList.get(i).getBizCorp();
                                    SessionState.corpCode = cardList.get(i).getCorpCode();
                                    SessionState.orgName = cardList.get(i).getOrgName();

                                    if (viewPager.getCurrentItem() != i) {
                                        viewPager.setAdapter(pagerAdapter);
                                    }

                                    viewPager.setCurrentItem(i);

                                    // This path shows progress; the saved-card path below requests
                                    // the balance without it.
                                    requestBalance(true);
                                    isListed = true;
                                    break;
                                }
                            }
                            // The saved card is gone from the list too, so the first card is
                            // selected and saved in its place.
                            if (isListed == false) {
                                int i = 0;
                                viewPager.setCurrentItem(i);

                                SessionState.cardNumber = cardList.get(i).getNumber();
                                SessionState.bizCorp = cardList.get(i).getBizCorp();
                                SessionState.corpCode = cardList.get(i).getCorpCode();
                                SessionState.orgName = cardList.get(i).getOrgName();

                                PreferenceDelegator.getInstance(getContext()).put(SessionState.selectedCardKey, SessionState.cardNumber);
                                requestBalance(true);
                            }
                        }
                    } else {
                        // No usable passed-in card, so the saved preference decides: a listed
                        // saved card is reselected, otherwise the first card is taken.
                        if (!PreferenceDelegator.getInstance(getContext()).get(SessionState.selectedCardKey).equals("")) {
                            SessionState.cardNumber = PreferenceDelegator.getInstance(getContext()).get(SessionState.selectedCardKey);
                            boolean isSame = false;
                            for (int i = 0; i < cardList.size(); i++) {
                                if (SessionState.cardNumber.equals(cardList.get(i).getNumber())) {

                                    SessionState.bizCorp = cardList.get(i).getBizCorp();
                                    SessionState.corpCode = cardList.get(i).getCorpCode();
                                    SessionState.orgName = cardList.get(i).getOrgName();

                                    if (viewPager.getCurrentItem() != i) {
                                        viewPager.setAdapter(pagerAdapter);
                                    }

                                    viewPager.setCurrentItem(i);

                                    requestBalance(false);
                                    isSame = true;
                                    break;
                                }
                            }
                            if (isSame == false) {
                                int i = 0;
                                viewPager.setCurrentItem(i);

                                SessionState.cardNumber = cardList.get(i).getNumber();
                                SessionState.bizCorp = cardList.get(i).getBizCorp();
                                SessionState.corpCode = cardList.get(i).getCorpCode();
                                SessionState.orgName = cardList.get(i).getOrgName();

                                PreferenceDelegator.getInstance(getContext()).put(SessionState.selectedCardKey, SessionState.cardNumber);
                                requestBalance(false);
                            }

                        } else {
                            // No card was ever saved, so the first card is selected and stored.
                            int i = 0;
                            viewPager.setCurrentItem(i);

                            SessionState.cardNumber = cardList.get(i).getNumber();
                            SessionState.bizCorp = cardList.get(i).getBizCorp();
                            SessionState.corpCode = cardList.get(i).getCorpCode();
                            SessionState.orgName = cardList.get(i).getOrgName();

                            PreferenceDelegator.getInstance(getContext()).put(SessionState.selectedCardKey, SessionState.cardNumber);
                            requestBalance(false);
                        }
                    }

                    // Resets the global reload flag once a non-empty list has been shown.
                    if (ActionKeys.reloadAction.equals("true")) {
                        ActionKeys.reloadAction = "false";
                    }
                    // Only a non-empty list ends the first load. Until then, swipes in onPageSelected
                    // request no balance.
                    firstLoad = false;
                }

            } else if (action.equals("MYCD_MBL_R002")) {
                // An empty card kind hides the label; "1" shows the corporate-card label, "2" the
                // personal-card label, and any other value an empty label.
                if (TextUtils.isEmpty(cardList.get(viewPager.getCurrentItem()).getCardKind()) && cardList.get(viewPager.getCurrentItem()).getCardKind() != null) {
                    cardTypeText.setVisibility(View.GONE);
                } else {
                    cardTypeText.setVisibility(View.VISIBLE);
                    cardTypeText.setText(cardList.get(viewPager.getCurrentItem()).getCardKind().equals("1") ? "기업카드" :
                            cardList.get(viewPager.getCurrentItem()).getCardKind().equals("2") ? "개인카드" : "");
                }

                // A balance has arrived, so the connect screen may open and the amount area is
                // shown.
                connectLayout.setClickable(true);
                getActivity().findViewById(R.id.ll_amount1_wrapper).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.rl_refresh).setVisibility(View.VISIBLE);

                BalanceResponse balanceResponse = new BalanceResponse(object);
                DecimalFormat df = new DecimalFormat("###,###");
                // The balance string is parsed, truncated to a whole number and grouped by
                // thousands, e.g. "1234567.8" shows as 1,234,567 in an English locale.
                double balance = Double.parseDouble(balanceResponse.getBalance());
                amountText1.setText(df.format((long) balance) + "");

                // A blank count, the literal text "null" or "0" hides the count view.
                if (TextUtils.isEmpty(balanceResponse.getCardCount())
                        || balanceResponse.getCardCount().equals("null")
                        || balanceResponse.getCardCount().equals("0")) {
                    countText.setVisibility(View.INVISIBLE);
                } else {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText(balanceResponse.getCardCount());
                }

                // Only a "Y" flag (any case) shows the second amount; otherwise its row is hidden
                // and its text reset to "0".
                if (balanceResponse.getAmount2Flag().equalsIgnoreCase("Y")) {
                    getActivity().findViewById(R.id.tv_title_amount2).setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.ll_amount2_wrapper).setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.ll_money2).setVisibility(View.VISIBLE);
                    double amount2 = Double.parseDouble(balanceResponse.getAmount2());
                    amountText2.setText(df.format((long) amount2) + "");
                } else {
                    getActivity().findViewById(R.id.ll_money2).setVisibility(View.INVISIBLE);
                    amountText2.setText("0");
                }

                // Sends the alarm count from the reply as an app-wide "NOTI_CHANGE" broadcast for
                // other components to pick up.
                Intent intent = new Intent("NOTI_CHANGE");
                intent.putExtra("alrim_count", balanceResponse.getAlarmCount());
                getActivity().getApplicationContext().sendBroadcast(intent);

                refreshEnabled = true;

                // The card list controller is updated after each balance, as it is after an empty
                // list.
                cardListController.update();

            } else if (action.equals("MYCD_MBL_R001")) {

                // A MYCD_MBL_R001 reply shows a completion toast and then reloads the balance
                // without progress.
                Toast.makeText(getActivity(), "최신내역조회가 완료되었습니다.", Toast.LENGTH_LONG).show();

                requestBalance(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String action, Object object) {

        try {
            // Only MYCD_MBL_R001 errors are shown, as the server's RSLT_MSG in a short toast;
            // other failed actions are ignored here.
            if (action.equals("MYCD_MBL_R001")) {
                JSONObject jsonObject = (JSONObject) object;

                if (jsonObject.has("RSLT_MSG")) {
                    try {
                        String rsltMsg = ((JSONObject) object).getString("RSLT_MSG");
                        Toast.makeText(getActivity(), rsltMsg, Toast.LENGTH_SHORT).show();

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2017) {
            // The count is read from TempPreference, where the connect screen started with request
            // code 2017 is expected to have left it under "CNT".
            String count = TempPreference.getInstance().get("CNT");
            // Empty, the literal text "null" and "0" all clear and hide the count.
            if (count.equals("") || count.equals("null") || count.equals("0")) {
                countText.setText("");
                countText.setVisibility(View.INVISIBLE);
            } else {
                countText.setVisibility(View.VISIBLE);
                countText.setText(count);
            }

            // Removing the value keeps a later return from showing a stale count.
            TempPreference.getInstance().remove("CNT");
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        try {
            // Pages 0 to 4 light their own dot; for any later page, each index from 5 up to the
            // page number lights the fifth dot, e.g. page 6 of 8 calls showPageIndicator(4) for
            // indices 5, 6 and 7.
            for (int j = 0; j < cardList.size(); j++) {

                if (j < 5) {

                    if (j == i) {
                        showPageIndicator(i);
                        break;
                    }

                } else {
                    showPageIndicator(4);
                }
            }

            // Only a swipe made after the first load and outside onResponse or refresh changes the
            // selected card, saves it and fetches its balance with progress.
            if (refreshEnabled && !firstLoad) {

                SessionState.cardNumber = cardList.get(i).getNumber();

                SessionState.bizCorp = cardList.get(i).getBizCorp();
                SessionState.corpCode = cardList.get(i).getCorpCode();
                SessionState.orgName = cardList.get(i).getOrgName();
                PreferenceDelegator.getInstance(getContext()).put(SessionState.selectedCardKey, SessionState.cardNumber);

                requestBalance(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void refresh() {
        try {
            // Stops page changes from requesting balances until a new balance response turns this
            // back on.
            refreshEnabled = false;
            if (ActionKeys.demoMode) {
                // A Handler made without a Looper uses the calling thread's looper, so refresh()
                // has to be called on a looper thread such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 500 ms the controller reloads and the card list is requested
                        // again; the list response then chooses the card and fetches its balance.
                        cardListController.reload();
                        requestCardList();
                    }
                }, 500);

                ActionKeys.demoMode = true;
            } else {
                // Without demo mode, the list is not reloaded; the pending "_c" card, if listed,
                // becomes the selection and the pager moves to it.
                if (((BizApplication) getActivity().getApplication()).takePendingExtras() != null) {
                    pendingExtras = ((BizApplication) getActivity().getApplication()).takePendingExtras();
                }
                String cardNumber = null;
                String bizCorp = "";
                String corpCode = "";
                String orgName = "";
                boolean isSame = false;

                if (pendingExtras != null && (pendingExtras.getString("_c") != null)) {

                    CardIntentParser cardIntentParser = new CardIntentParser(pendingExtras.getString("_c"));
                    if ((cardIntentParser.getCardType().equals("03") == false)) {
                        cardNumber = cardIntentParser.getCardNumber();

                        for (int i = 0; i < cardList.size(); i++) {
                            if (cardList.get(i).getNumber().equals(cardIntentParser.getCardNumber())) {
                                bizCorp = cardList.get(i).getBizCorp();
                                corpCode = cardList.get(i).getCorpCode();
                                orgName = cardList.get(i).getOrgName();
                                isSame = true;
                                break;
                            }
                        }
                    }

                    // A passed-in card that is not in the current list is ignored, and the session
                    // card stays as it was.
                    if (isSame == true) {
                        SessionState.cardNumber = cardNumber;
                        SessionState.bizCorp = bizCorp;
                        SessionState.corpCode = corpCode;
                        SessionState.orgName = orgName;
                        PreferenceDelegator.getInstance(getContext()).put(SessionState.selectedCardKey, SessionState.cardNumber);
                    }

                    ((BizApplication) getActivity().getApplication()).takePendingExtras().clear();
                    // Marks the pending reload as handled once the passed-in extras have been
                    // used.
                    SessionState.listReloadPending = false;
                }

                // If the session card is not in the list, no balance is requested and
                // refreshEnabled stays false until a later balance response.
                if (!SessionState.cardNumber.equals("")) {

                    for (int i = 0; i < cardList.size(); i++) {

                        if (SessionState.cardNumber.equals(cardList.get(i).getNumber())) {
                            SessionState.bizCorp = cardList.get(i).getBizCorp();
                            SessionState.corpCode = cardList.get(i).getCorpCode();
                            SessionState.orgName = cardList.get(i).getOrgName();

                            // The adapter is set again only when the pager is not already on the
                            // target card, before moving to it.
                            if (viewPager.getCurrentItem() != i) {
                                viewPager.setAdapter(pagerAdapter);
                            }

                            viewPager.setCurrentItem(i);

                            requestBalance(true);

                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
