/*
 * Parcelable receipt record of fifty string fields. The Parcel constructor and writeToParcel list
 * the fields in one shared order, and that order is the only thing that ties a written value to
 * the field it is read back into. getDayOfWeek derives a weekday character from approvalDate.
 * Every other method reads or writes exactly one field, so the getters and setters under different
 * names share storage, and a set under one name is seen under all the others.
 */
package com.nh.bizcard.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One receipt. Screens read the same value under different names (merchant name/storeName, card
 * number/cardNumber, approval date/requestDate·apvDt·useDate ...), so each value has one field and the
 * getters under the other names read that field. Missing values are "".
 */
public class Receipt implements Parcelable {
    /**
     * The "" defaults apply only to new Receipt(). A setter copies whatever it is given, and
     * readString returns exactly what was written, so null can still reach a field.
     */
    private String receiptKey = "", receiptType = "", submitStatus = "", registeredYn = "", apprStatus = "", completedName = "";
    private String errorYn = "", saleType = "", cancelYn = "", cardCorpCd = "", cardNo = "", cardName = "";
    private String memberName = "", userId = "", writerName = "", approvalNo = "", approvalDate = "", approvalTime = "";
    private String apvSeq = "", amount = "", supplyAmount = "", taxAmount = "", serviceFee = "", vatYn = "";
    private String taxType = "", foreignAmount = "", exchangeRate = "", currency = "", paymentDate = "", installmentMonths = "";
    private String merchantName = "", merchantPhone = "", merchantAddress = "", businessNo = "", merNo = "", categoryCode = "";
    private String categoryName = "", accountCode = "", accountName = "", purpose = "", projectCode = "", projectName = "";
    private String deptCode = "", deptName = "", memo = "", extl = "", seCodName = "", aprvKindName = "";
    private String txno = "", supAmtChange = "";

    public Receipt() {
    }

    protected Receipt(Parcel in) {
        // Reads fields in the exact order writeToParcel writes them. Inserting, removing or
        // reordering a field in only one of the two methods shifts every later value into the
        // wrong field, and no error is raised.
        receiptKey = in.readString();
        receiptType = in.readString();
        submitStatus = in.readString();
        registeredYn = in.readString();
        apprStatus = in.readString();
        completedName = in.readString();
        errorYn = in.readString();
        saleType = in.readString();
        cancelYn = in.readString();
        cardCorpCd = in.readString();
        cardNo = in.readString();
        cardName = in.readString();
        memberName = in.readString();
        userId = in.readString();
        writerName = in.readString();
        approvalNo = in.readString();
        approvalDate = in.readString();
        approvalTime = in.readString();
        apvSeq = in.readString();
        amount = in.readString();
        supplyAmount = in.readString();
        taxAmount = in.readString();
        serviceFee = in.readString();
        vatYn = in.readString();
        taxType = in.readString();
        foreignAmount = in.readString();
        exchangeRate = in.readString();
        currency = in.readString();
        paymentDate = in.readString();
        installmentMonths = in.readString();
        merchantName = in.readString();
        merchantPhone = in.readString();
        merchantAddress = in.readString();
        businessNo = in.readString();
        merNo = in.readString();
        categoryCode = in.readString();
        categoryName = in.readString();
        accountCode = in.readString();
        accountName = in.readString();
        purpose = in.readString();
        projectCode = in.readString();
        projectName = in.readString();
        deptCode = in.readString();
        deptName = in.readString();
        memo = in.readString();
        extl = in.readString();
        seCodName = in.readString();
        aprvKindName = in.readString();
        // txno and supAmtChange come last in both lists, so a new field appended after them has to
        // go at the end of both.
        txno = in.readString();
        supAmtChange = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; keep the two lists in step whenever a
        // field is added.
        dest.writeString(receiptKey);
        dest.writeString(receiptType);
        dest.writeString(submitStatus);
        dest.writeString(registeredYn);
        dest.writeString(apprStatus);
        dest.writeString(completedName);
        dest.writeString(errorYn);
        dest.writeString(saleType);
        dest.writeString(cancelYn);
        dest.writeString(cardCorpCd);
        dest.writeString(cardNo);
        dest.writeString(cardName);
        dest.writeString(memberName);
        dest.writeString(userId);
        dest.writeString(writerName);
        dest.writeString(approvalNo);
        dest.writeString(approvalDate);
        dest.writeString(approvalTime);
        dest.writeString(apvSeq);
        dest.writeString(amount);
        dest.writeString(supplyAmount);
        dest.writeString(taxAmount);
        dest.writeString(serviceFee);
        dest.writeString(vatYn);
        dest.writeString(taxType);
        dest.writeString(foreignAmount);
        dest.writeString(exchangeRate);
        dest.writeString(currency);
        dest.writeString(paymentDate);
        dest.writeString(installmentMonths);
        dest.writeString(merchantName);
        dest.writeString(merchantPhone);
        dest.writeString(merchantAddress);
        dest.writeString(businessNo);
        dest.writeString(merNo);
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
        dest.writeString(accountCode);
        dest.writeString(accountName);
        dest.writeString(purpose);
        dest.writeString(projectCode);
        dest.writeString(projectName);
        dest.writeString(deptCode);
        dest.writeString(deptName);
        dest.writeString(memo);
        dest.writeString(extl);
        dest.writeString(seCodName);
        dest.writeString(aprvKindName);
        dest.writeString(txno);
        dest.writeString(supAmtChange);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by the platform to rebuild receipts and arrays of receipts when they arrive through a
     * Parcel.
     */
    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };

    /**
     * Day of the week of the approval date (yyyyMMdd). "" unless it has 8 digits.
     */
    public String getDayOfWeek() {
        // A null approvalDate throws inside the try and ends in the catch, so it also yields "".
        try {
            // Only an 8-character value is parsed; anything shorter or longer returns "" without
            // an attempt.
            if (approvalDate.length() == 8) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
                // Non-lenient parsing throws a ParseException for an out-of-range part, such as
                // month 13 or day 32, instead of rolling the date forward; the catch then returns
                // "".
                format.setLenient(false);
                // The Calendar and the parser both use the default time zone, so the parsed
                // midnight stays on the same calendar day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(approvalDate));
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so substring(n - 1, n) picks
                // the nth character of the seven-character string: Sunday gives the first
                // character and Saturday the last.
                return "일월화수목금토".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));
            }
        } catch (Exception e) {
            // After the stack trace is printed, the method falls through to return "".
            e.printStackTrace();
        }
        return "";
    }

    public String getReceiptKey() {
        return receiptKey;
    }

    public void setReceiptKey(String receiptKey) {
        this.receiptKey = receiptKey;
    }

    /**
     * Reads receiptKey, so a receipt's sequence and its key are always the same value.
     */
    public String getSeq() {
        return receiptKey;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public String getRegisteredYn() {
        return registeredYn;
    }

    public void setRegisteredYn(String registeredYn) {
        this.registeredYn = registeredYn;
    }

    public String getApprStatus() {
        return apprStatus;
    }

    public void setApprStatus(String apprStatus) {
        this.apprStatus = apprStatus;
    }

    public String getCompletedName() {
        return completedName;
    }

    public void setCompletedName(String completedName) {
        this.completedName = completedName;
    }

    public String getErrorYn() {
        return errorYn;
    }

    public void setErrorYn(String errorYn) {
        this.errorYn = errorYn;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setCancelYn(String cancelYn) {
        this.cancelYn = cancelYn;
    }

    /**
     * Outside of new Receipt(), which leaves it at "", only the Parcel constructor assigns
     * cardCorpCd.
     */
    public String getCardCorpCd() {
        return cardCorpCd;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Reads cardNo, the same value set through setCardNo.
     */
    public String getCardNumber() {
        return cardNo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Both this getter and getUserName return memberName, which is set through setMemberName.
     */
    public String getHolderName() {
        return memberName;
    }

    public String getUserName() {
        return memberName;
    }

    /**
     * userId and writerName are assigned only by the Parcel constructor; otherwise they stay "".
     */
    public String getUserId() {
        return userId;
    }

    public String getWriterName() {
        return writerName;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getApvNo() {
        return approvalNo;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    /**
     * getRequestDate, getApvDt and getUseDate all return approvalDate, the same string that
     * getDayOfWeek parses.
     */
    public String getRequestDate() {
        return approvalDate;
    }

    public String getApvDt() {
        return approvalDate;
    }

    public String getUseDate() {
        return approvalDate;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    /**
     * getApvTm and getUseTime both return approvalTime, set through setApprovalTime.
     */
    public String getApvTm() {
        return approvalTime;
    }

    public String getUseTime() {
        return approvalTime;
    }

    /**
     * apvSeq is assigned only by the Parcel constructor and is not the same as receiptKey, which
     * getSeq returns.
     */
    public String getApvSeq() {
        return apvSeq;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * getApvAmt and getAprvAmt return amount, the total. supplyAmount, taxAmount and serviceFee
     * are separate fields, and nothing here sums or compares them.
     */
    public String getApvAmt() {
        return amount;
    }

    public String getAprvAmt() {
        return amount;
    }

    public String getSupplyAmount() {
        return supplyAmount;
    }

    public void setSupplyAmount(String supplyAmount) {
        this.supplyAmount = supplyAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Returns taxAmount, which is set through setTaxAmount.
     */
    public String getVatAmount() {
        return taxAmount;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Returns serviceFee, which is set through setServiceFee.
     */
    public String getTipAmount() {
        return serviceFee;
    }

    /**
     * vatYn is assigned only by the Parcel constructor and is kept apart from taxType and
     * taxAmount.
     */
    public String getVatYn() {
        return vatYn;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    /**
     * foreignAmount, exchangeRate, currency and paymentDate are stored through their setters and
     * carried through the parcel along with the other fields.
     */
    public void setForeignAmount(String foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setInstallmentMonths(String installmentMonths) {
        this.installmentMonths = installmentMonths;
    }

    /**
     * Returns installmentMonths, which is set through setInstallmentMonths.
     */
    public String getItralMm() {
        return installmentMonths;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Returns merchantName, the same value as getMerchantName.
     */
    public String getStoreName() {
        return merchantName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    /**
     * Returns merchantPhone, the same value as getMerchantPhone.
     */
    public String getKoncTelNo() {
        return merchantPhone;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    /**
     * Returns businessNo, the same value as getBusinessNo.
     */
    public String getBusiNo() {
        return businessNo;
    }

    /**
     * merNo is assigned only by the Parcel constructor and is kept apart from businessNo.
     */
    public String getMerNo() {
        return merNo;
    }

    /**
     * The category code and name, the account name and the department name are stored through
     * setters and travel with the parcel.
     */
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * deptCode is assigned only by the Parcel constructor, so a receipt built in code returns ""
     * here.
     */
    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * memo is assigned only by the Parcel constructor, so a receipt built in code returns "" here.
     */
    public String getMemo() {
        return memo;
    }

    /**
     * extl, seCodName, aprvKindName, txno and supAmtChange are assigned only by the Parcel
     * constructor, so a receipt built with new Receipt() returns "" for each of them.
     */
    public String getExtl() {
        return extl;
    }

    public String getSeCodName() {
        return seCodName;
    }

    public String getAprvKindName() {
        return aprvKindName;
    }

    public String getTxno() {
        return txno;
    }

    public String getSupAmtChange() {
        return supAmtChange;
    }

}
