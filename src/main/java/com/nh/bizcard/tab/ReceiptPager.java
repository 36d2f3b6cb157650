/*
 * Keeps static paging state for stepping through receipts one at a time, with pages of 10.
 * updateNavigation stores the current page's receipts, finds the shown receipt's index and sets
 * the previous and next neighbours and the AppConfig enable flags. Page numbers and an end-of-data
 * flag live in preferences under PREV, NEXT and NOPAGE; moveToNextPage and moveToPrevPage change
 * them and set needReload at a page edge, and reset clears all of it.
 */
package com.nh.bizcard.tab;

import com.nh.bizcard.constants.AppConfig;
import com.nh.bizcard.item.Receipt;
import com.webcash.sws.pref.PreferenceManager;

import base.framework.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPager {

    public static String prevPageKey = "PREV";
    public static String nextPageKey = "NEXT";
    public static String noPageKey = "NOPAGE";

    public static int receiptPage;
    public static int pageIndex;
    public static boolean needReload;

    public static Receipt prevReceipt;
    public static Receipt nextReceipt;

    /**
     * Replaced wholesale by updateNavigation, so reset also clears the caller's list.
     */
    private static List<Receipt> receipts = new ArrayList<Receipt>();
    private static int pageSize = 10;
    public enum PageDirection {
        PrevPage, NextPage
    }
    public static void reset() {
        PreferenceManager.getInstance().remove(prevPageKey);
        PreferenceManager.getInstance().remove(nextPageKey);
        PreferenceManager.getInstance().remove(noPageKey);

        prevReceipt = null;
        nextReceipt = null;

        pageIndex = 0;
        receiptPage = 0;
        needReload = false;
        receipts.clear();
    }

    /**
     * A sequence not found in the list yields 0, the same as the first receipt.
     */
    private static int indexOfReceipt(String receiptSeq){
        int n=0;
        for(Receipt receipt : receipts){
            if(receiptSeq.equals(receipt.getSeq())){
                return n;
            }
            n=n+1;
        }
        return 0;
    }

    public static void updateNavigation(String receiptSeq, List<Receipt> list) {
        receipts = list;
        int target = indexOfReceipt(receiptSeq);
        Logger.debug("receipt:: ", ">>>>: "+ target);

        if(target == 0){
            if(receiptCount() == 1){
                // 조회된 갯수가 1개일 때, 모두 비활성화 처리
                AppConfig.prevEnabled = false;
                AppConfig.nextEnabled = false;
            }
        }

        // Receipts in the middle get both neighbours and both buttons enabled; 9 is the last index
        // of a 10-item page, so on a full page index 9 gets no next receipt here.
        if(target > 0 && target < receiptCount()){
            if(target > 0) {
                prevReceipt = receipts.get(target - 1);
            }

            if(target < 9 && target < receiptCount() - 1) {
                nextReceipt = receipts.get(target + 1);
            }
            AppConfig.prevEnabled = true;
            AppConfig.nextEnabled = true;
        }

        // On page 1 the first receipt has no previous one; with 5 receipts at index 0 the next
        // receipt is index 1.
        if(PreferenceManager.getInstance().getString(prevPageKey).equals("1") && (target == 0) && (target < receiptCount() - 1)){   // 1페이지이고 다음이 더 있으면
            nextReceipt = receipts.get(target+1);
            AppConfig.prevEnabled = false;
            AppConfig.nextEnabled = true;
        }

        // On the last receipt with NOPAGE set to "false", next is disabled and the previous
        // receipt becomes the neighbour; with 10 receipts at index 9 that is index 8.
        if(PreferenceManager.getInstance().getString(noPageKey).equals("false") && (target == receiptCount() - 1) && (receiptCount() != 1)){ // 다음페이지 없을 때 다음페이지 비활성화
            prevReceipt = receipts.get(target-1);
            AppConfig.prevEnabled = true;
            AppConfig.nextEnabled = false;
        }
    }

    private static int receiptCount() {
        return receipts.size();
    }

    public static void moveToNextPage(String receiptKey) {
        int target = indexOfReceipt(receiptKey);

        // Only the last slot of a full page with NOPAGE "true" moves on: a stored NEXT of "3"
        // becomes "4" and a reload is requested; a non-numeric value throws from parseInt.
        if (((target + 1) == pageSize) && (PreferenceManager.getInstance().getString(noPageKey).equals("true"))) {
            receiptPage = 0;

            int nextPage = Integer.parseInt(PreferenceManager.getInstance().getString(nextPageKey));

            nextPage = nextPage + 1;

            PreferenceManager.getInstance().putString(nextPageKey, String.valueOf(nextPage));

            needReload = true;
        }
    }

    public static void moveToPrevPage(String receiptKey) {
        if (indexOfReceipt(receiptKey) == 0) {
            if (!PreferenceManager.getInstance().getString(prevPageKey).equals("1")) {
                // Going back from index 0 of a page other than 1 lands on the last slot, index 9,
                // of the previous page; a stored PREV of "3" becomes "2".
                pageIndex = pageSize - 1;

                int prevPage = Integer.parseInt(PreferenceManager.getInstance().getString(prevPageKey));

                prevPage = prevPage - 1;

                PreferenceManager.getInstance().putString(prevPageKey, String.valueOf(prevPage));

                needReload = true;
            }
        }
    }

}
