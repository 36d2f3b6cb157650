/*
 * Plain holder for one approval-line entry. Every field is a string kept exactly as received; it
 * starts null until its setter runs, and nothing is parsed or validated.
 */
package com.nh.bizcard.item;

/**
 * One line of approval progress. nameType "1" shows receiverName as the name, "2" shows payeeName.
 */
public class BillingInfo {
    /**
     * Only holds the selector. Both name getters return their own fields whatever nameType is, so
     * the caller applies the "1"/"2" choice itself.
     */
    private String nameType;
    private String receiverName;
    private String payeeName;
    /**
     * Line kind and line status are kept as codes; no mapping to display text happens here.
     */
    private String apprLineKind;
    private String apprLineSts;
    /**
     * Date and time are kept in two separate strings, so a reader that shows them together must
     * combine them.
     */
    private String receivedDate;
    private String receivedTime;
    private String apprMemo;

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getApprLineKind() {
        return apprLineKind;
    }

    public void setApprLineKind(String apprLineKind) {
        this.apprLineKind = apprLineKind;
    }

    public String getApprLineSts() {
        return apprLineSts;
    }

    public void setApprLineSts(String apprLineSts) {
        this.apprLineSts = apprLineSts;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getApprMemo() {
        return apprMemo;
    }

    public void setApprMemo(String apprMemo) {
        this.apprMemo = apprMemo;
    }
}
