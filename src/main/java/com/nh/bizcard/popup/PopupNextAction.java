/*
 * An activity that offers previous and next receipt controls plus a close control. A tap on
 * previous or next reads that direction's page number and receipt from ReceiptPager and
 * PreferenceStore, then requests the page from service MYCD_MBL_L015 through ApiClient. onResponse
 * rebuilds receipts from the reply and opens the matching detail screen for a result. When that
 * screen returns, onActivityResult updates the pager's navigation. It then either finishes at
 * once, or moves the pager and finishes three seconds later unless another tap cancels the delayed
 * task. onResume refreshes both controls from the AppConfig flags.
 */
package com.nh.bizcard.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.ReceiptNewActivity;
import com.nh.bizcard.ReceiptSelfCreateActivity;
import com.nh.bizcard.ReceiptSubmittedActivity;
import com.nh.bizcard.constants.AppConfig;
import com.nh.bizcard.data.ReceiptBundleBuilder;
import com.nh.bizcard.item.Receipt;
import com.nh.bizcard.message.PageRequest;
import com.nh.bizcard.message.ReceiptListResponse;
import com.nh.bizcard.message.ReceiptResponse;
import com.nh.bizcard.receipt.register.A014_2Activity;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.tab.ReceiptFragmentExpandable;
import com.nh.bizcard.tab.ReceiptPager;
import com.webcash.sws.pref.PreferenceStore;

import base.framework.app.log.Logger;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class PopupNextAction extends Activity  implements View.OnClickListener, ApiClient.ResponseListener {
    private ApiClient serviceClient;

    /**
     * The handler and pendingRunnable hold the delayed finish posted in onActivityResult. They are
     * kept so onClick and onDestroy can remove that task.
     */
    private Handler handler = new Handler();
    private Runnable pendingRunnable;

    /**
     * Records which control was tapped last. It chooses the index used on a reload and the
     * direction the pager moves after the detail screen returns.
     */
    private ReceiptPager.PageDirection direction;
    /**
     * Holds the page number read from the preference for the tapped direction, which
     * requestReceiptPage then converts in place before sending.
     */
    private String pageNo;
    /**
     * Holds the rows of the page fetched most recently. It is created in onCreate and cleared on
     * each reply.
     */
    private List<Receipt> receipts;
    /**
     * Starts as the pager's previous or next receipt and may be replaced by a row of the new page
     * on a reload. Its key drives the pager updates in onActivityResult.
     */
    private Receipt currentReceipt;

    private LinearLayout prevLayout;
    private LinearLayout nextLayout;
    private TextView prevText;
    private TextView nextText;
    private ImageView prevImage;
    private ImageView nextImage;


    /**
     * Returns true only when all five paging fields are non-empty strings. A null field throws,
     * the exception is caught, and the result is false. onResponse stores this as the text "true"
     * or "false" under noPageKey.
     */
    public static boolean isReceiptComplete(ReceiptResponse data){
        boolean  result = false;
        try {
            if(!data.getTotalCount().equals("") &&
                    !data.getTotalPage().equals("") &&
                    !data.getCurrentPage().equals("") &&
                    !data.getStartDate().equals("") &&
                    !data.getEndDate().equals("")){
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onResponse(String serviceId, Object data) {
        try {
            // Only the L015 reply is handled; replies from any other service are ignored.
            if(serviceId.equals("MYCD_MBL_L015")){
                ReceiptResponse response = new ReceiptResponse(data);
                ReceiptListResponse listData = response.getReceiptList();

                // Clearing first means receipts holds exactly the rows of this page, and indexes
                // into it refer to this page only.
                receipts.clear();
                for(int i=0;i<listData.getCount();i++){
                    // toReceipt reads whichever row is current, so the cursor is moved before each
                    // conversion.
                    listData.moveTo(i);
                    receipts.add(toReceipt(listData));
                }

                // On a reload, the receipt is taken by position from ReceiptPager: pageIndex for
                // previous, receiptPage for next. An index outside this page throws, and the catch
                // below is reached. In that case nothing opens, the flag stays set and the
                // preference is not written.
                if(ReceiptPager.needReload) {
                    switch (direction) {
                        case PrevPage:
                            currentReceipt = receipts.get(ReceiptPager.pageIndex);
                            break;
                        case NextPage:
                            currentReceipt = receipts.get(ReceiptPager.receiptPage);
                            break;
                    }
                    // Clearing the flag means a later reply keeps whatever receipt onClick
                    // supplies.
                    ReceiptPager.needReload = false;
                }

                openReceiptScreen(currentReceipt);

                PreferenceStore.getInstance().put(ReceiptPager.noPageKey, String.valueOf(isReceiptComplete(response)));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String serviceId, Object data) {

    }

    /** The current row of an L015 page as a Receipt. The 영수증 tab reads its rows with it too. */
    public static Receipt toReceipt(ReceiptListResponse listData) throws JSONException {
        // Reads only the row the list is currently on, so the caller positions it with moveTo
        // before each call.
        Receipt org = new Receipt();
        org.setCategoryCode(listData.getCategoryCode());;
        org.setApprovalNo(listData.getApprovalNo());
        org.setBusinessNo(listData.getBusinessNo());
        org.setCancelYn(listData.getCancelYn());;
        org.setApprovalTime(listData.getApprovalTime());
        org.setAccountName(listData.getAccountName());
        org.setApprovalDate(listData.getApprovalDate());
        org.setAmount(listData.getAmount());
        org.setMemberName(listData.getMemberName());
        org.setServiceFee(listData.getServiceFee());

        org.setMerchantName(listData.getMerchantName());
        org.setMerchantPhone(listData.getMerchantPhone());
        org.setMerchantAddress(listData.getMerchantAddress());

        org.setPurpose(listData.getPurpose());
        org.setProjectName(listData.getProjectName());
        org.setCardNo(listData.getCardNo());

        org.setDeptName(listData.getDeptName());

        org.setSupplyAmount(listData.getSupplyAmount());
        org.setTaxAmount(listData.getTaxAmount());

        org.setAccountCode(listData.getAccountCode());
        org.setCategoryName(listData.getCategoryName());
        org.setCardName(listData.getCardName());

        org.setInstallmentMonths(listData.getInstallmentMonths());
        org.setProjectCode(listData.getProjectCode());
        org.setTaxType(listData.getTaxType());
        org.setForeignAmount(listData.getForeignAmount());
        org.setExchangeRate(listData.getExchangeRate());
        org.setReceiptKey(listData.getReceiptKey());
        org.setCurrency(listData.getCurrency());
        org.setPaymentDate(listData.getPaymentDate());
        org.setReceiptType(listData.getReceiptType());
        org.setSubmitStatus(listData.getSubmitStatus());
        org.setRegisteredYn(listData.getRegisteredYn());
        return org;
    }

    private void openReceiptScreen(Receipt item){
        try {
            // Request code 0 is the one onActivityResult handles. A failure while building the
            // intent, such as a null type, is logged and nothing opens.
            startActivityForResult(receiptIntent(this, item),0);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    /**
     * Copies the receipt into a bundle and picks the detail screen. Type "8" opens A014_2Activity
     * when registered is "N" (case-insensitive), else ReceiptSelfCreateActivity. Other types open
     * ReceiptNewActivity when submit status is "0", else ReceiptSubmittedActivity. A null type,
     * status or flag throws, and nothing opens. The 영수증 tab opens its rows with it too.
     */
    public static Intent receiptIntent(Context context, Receipt item){
        ReceiptBundleBuilder bundle = new ReceiptBundleBuilder(context);

        bundle.data.setPurpose(item.getPurpose());
        bundle.data.setDeptCode(item.getDeptCode());
        bundle.data.setMemo(item.getMemo());
        bundle.data.setMerchantPhone(item.getMerchantPhone());
        bundle.data.setReceiptKey(item.getReceiptKey());

        bundle.data.setApprovalNo(item.getApprovalNo());
        bundle.data.setCardNo(item.getCardNo());
        bundle.data.setBusinessNo(item.getBusinessNo());

        bundle.data.setUserName(item.getUserName());
        bundle.data.setUserId(item.getUserId());
        bundle.data.setUseTime(item.getUseTime());

        bundle.data.setSubmitStatus(item.getSubmitStatus());

        bundle.data.setProjectCode(item.getProjectCode());
        bundle.data.setProjectName(item.getProjectName());

        bundle.data.setWriterName(item.getWriterName());
        bundle.data.setAccountCode(item.getAccountCode());

        // Every intent built here carries ReceiptFragmentExpandable's class name as the caller,
        // whichever context builds it.
        bundle.data.setCallerName(ReceiptFragmentExpandable.class.getSimpleName());
        bundle.data.setReceiptType(item.getReceiptType());

        bundle.data.setUseDate(item.getUseDate());
        bundle.data.setRegisteredYn(item.getRegisteredYn());

        bundle.data.setTaxType(item.getTaxType());
        bundle.data.setTipAmount(item.getTipAmount());
        bundle.data.setSupplyAmount(item.getSupplyAmount());

        bundle.data.setVatAmount(item.getVatAmount());;
        bundle.data.setVatYn(item.getVatYn());

        Intent detailIntent= null;
        if(item.getReceiptType().equals("8")) {
            if(item.getRegisteredYn().equalsIgnoreCase("N")) {
                detailIntent = new Intent(context, A014_2Activity.class);
                detailIntent.putExtra("IS_EDIT", false);
            }else{
                detailIntent= new Intent(context, ReceiptSelfCreateActivity.class);
            }
        }else {
            if (item.getSubmitStatus().equals("0")) {
                detailIntent = new Intent(context, ReceiptNewActivity.class);
            } else {
                detailIntent = new Intent(context, ReceiptSubmittedActivity.class);
            }
        }
        detailIntent.putExtras(bundle.build());
        return detailIntent;
    }

    private void requestReceiptPage(){
        // Page "1" becomes "0". Any other page n becomes the string of n−1 followed by the digit
        // 1, so "3" becomes "21" and "10" becomes "91". A null or non-numeric pageNo throws
        // NumberFormatException here, which is outside the try. Each tap reloads pageNo from the
        // preference, so the conversion runs once per request.
        pageNo = Integer.parseInt(pageNo) == 1 ? "0" : (Integer.parseInt(pageNo)-1)+"1" ;
        Logger.debug("receipt:: ", "PageNo: "+pageNo);

        try {
            PageRequest params = new PageRequest();
            // Every filter except the page number is sent as an empty string.
            params.setSearchType("");
            params.setPageNo(pageNo);
            params.setStartDate("");
            params.setEndDate("");
            params.setCardNo("");
            params.setStatus("");
            // The reply arrives in onResponse under the same service id.
            serviceClient.request("MYCD_MBL_L015",params.getParams(),true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateNavigationState(){
        // A disabled direction greys its text and arrow, an enabled one shows them in the normal
        // colour again. Runs on every resume, so flags changed while the detail screen was open
        // take effect on return.
        if(!AppConfig.prevEnabled){
            Logger.debug("demozs", "ge "+ AppConfig.prevEnabled);

            // A disabled layout does not fire its click listener on touch, so onClick never sees a
            // disabled direction.
            prevLayout.setEnabled(false);
            // The grey is applied only when the layout has at least one TextView child. It always
            // goes to prevText and prevImage, whichever child matched.
            for (int i = 0; i < prevLayout.getChildCount(); i++) {
                View child = prevLayout.getChildAt(i);
                if (child instanceof TextView) {
                    prevText.setTextColor(Color.parseColor("#D8D8D8"));
                    prevImage.setColorFilter(Color.parseColor("#D8D8D8"));
                }
            }
        }else{
            prevLayout.setEnabled(true);
            prevText.setTextColor(getResources().getColor(R.color.text_main));
            prevImage.clearColorFilter();
        }

        if(!AppConfig.nextEnabled){
            Logger.debug("demozs", "ge "+ AppConfig.nextEnabled);

            nextLayout.setEnabled(false);
            // Same rule as for previous: grey reaches nextText and nextImage only if the layout
            // holds a TextView child.
            for (int i = 0; i < nextLayout.getChildCount(); i++) {
                View child = nextLayout.getChildAt(i);
                if (child instanceof TextView) {
                    nextText.setTextColor(Color.parseColor("#D8D8D8"));
                    nextImage.setColorFilter(Color.parseColor("#D8D8D8"));
                }
            }
        }else{
            nextLayout.setEnabled(true);
            nextText.setTextColor(getResources().getColor(R.color.text_main));
            nextImage.clearColorFilter();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen opened with code 0 is handled. Both outcomes first update the
        // pager's navigation using the current receipt's key and the fetched page.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                ReceiptPager.updateNavigation(currentReceipt.getReceiptKey(),receipts);
                // RESULT_OK closes the popup immediately, without moving the pager.
                this.finish();
            } else {
                ReceiptPager.updateNavigation(currentReceipt.getReceiptKey(),receipts);
                // Any other result moves the pager one step in the direction last tapped, using
                // the current receipt's key.
                switch (direction) {
                    case PrevPage:
                        ReceiptPager.moveToPrevPage(currentReceipt.getReceiptKey());
                        break;
                    case NextPage:
                        ReceiptPager.moveToNextPage(currentReceipt.getReceiptKey());
                        break;
                }
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ReceiptPager.reset();
                        PopupNextAction.this.finish();
                    }
                };
                // The popup resets the pager and closes after 3000 ms, unless a previous or next
                // tap removes this task first.
                handler.postDelayed(pendingRunnable, 3000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_previous_reciept:
            case R.id.ll_next_reciept:
                // Both controls share this path and differ only in the direction, page key and
                // starting receipt they read.
                if(v.getId()==R.id.ll_previous_reciept) {
                    direction = ReceiptPager.PageDirection.PrevPage;
                    pageNo = PreferenceStore.getInstance().get(ReceiptPager.prevPageKey);
                    currentReceipt = ReceiptPager.prevReceipt;
                }else{
                    direction = ReceiptPager.PageDirection.NextPage;
                    pageNo = PreferenceStore.getInstance().get(ReceiptPager.nextPageKey);
                    currentReceipt = ReceiptPager.nextReceipt;
                }

                // Cancels a delayed finish from an earlier return, so the popup stays open for the
                // newly requested page.
                handler.removeCallbacks(pendingRunnable);

                requestReceiptPage();

               break;
            case R.id.ll_Close:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_next_action);
        // Passing this as the listener routes replies to onResponse and onError.
        serviceClient = new ApiClient(this, this);

        // The list is created before any tap, so the first reply can clear and fill it.
        receipts = new ArrayList<>();

        prevLayout = findViewById(R.id.ll_previous_reciept);
        nextLayout = findViewById(R.id.ll_next_reciept);
        prevText = findViewById(R.id.tvPrev);
        nextText = findViewById(R.id.tvNext);
        prevImage = findViewById(R.id.imgPrev);
        nextImage = findViewById(R.id.imgNext);

        findViewById(R.id.ll_Close).setOnClickListener(this);
        prevLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNavigationState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup closed by the user no longer resets the pager later.
        handler.removeCallbacks(pendingRunnable);
    }
}
