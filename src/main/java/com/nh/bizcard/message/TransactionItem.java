/*
 * Read-only view of one transaction item: a display string from TRAN_DISP_NM plus nested records,
 * each wrapped in its own typed class through getRecord. For each slot n from 1 to 6 it reads a
 * string MGMTn_METH and a record MGMTn_REC, which it wraps as the matching ManagementnItem. It
 * also wraps TRAN_ITEM_REC, BSNS_DSNC_REC and BGT_DVSN_REC. Every record getter parses a new
 * wrapper on each call, so a caller that uses a record more than once should keep the returned
 * object.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class TransactionItem extends JsonMessage {
    private Keys keys = new Keys();

    public TransactionItem(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * Slot 6 is read the same way as slots 1 to 5; only the position of its methods in the class
     * differs.
     */
    public Management6Item getMgmt6Rec() throws JSONException {
        return new Management6Item(getRecord(keys.mgmt6Rec));
    }

    public String getTranDispNm() throws JSONException {
        return getString(keys.tranDispNm);
    }

    public TransactionItemRecord getTranItemRec() throws JSONException {
        return new TransactionItemRecord(getRecord(keys.tranItemRec));
    }

    /**
     * Wraps BGT_DVSN_REC as a BudgetDivisionInfo, whose getters then read BGT_DVSN_NO, BGT_DVSN_NM
     * and BGT_MEMO inside that record.
     */
    public BudgetDivisionInfo getBgtDvsnRec() throws JSONException {
        return new BudgetDivisionInfo(getRecord(keys.bgtDvsnRec));
    }

    /**
     * Wraps BSNS_DSNC_REC as a BusinessDivision, whose code and name can be copied into
     * PaymentDetailRequest's BSNS_DSNC setters.
     */
    public BusinessDivision getBsnsDsncRec() throws JSONException {
        return new BusinessDivision(getRecord(keys.bsnsDsncRec));
    }

    /**
     * Each MGMTn_METH value is returned as the stored string, and this class does not use it to
     * decide how the matching MGMTn_REC is read.
     */
    public String getMgmt1Meth() throws JSONException {
        return getString(keys.mgmt1Meth);
    }

    public Management1Item getMgmt1Rec() throws JSONException {
        return new Management1Item(getRecord(keys.mgmt1Rec));
    }

    public String getMgmt2Meth() throws JSONException {
        return getString(keys.mgmt2Meth);
    }

    public Management2Item getMgmt2Rec() throws JSONException {
        return new Management2Item(getRecord(keys.mgmt2Rec));
    }

    public String getMgmt3Meth() throws JSONException {
        return getString(keys.mgmt3Meth);
    }

    public Management3Item getMgmt3Rec() throws JSONException {
        return new Management3Item(getRecord(keys.mgmt3Rec));
    }

    public String getMgmt4Meth() throws JSONException {
        return getString(keys.mgmt4Meth);
    }

    public Management4Item getMgmt4Rec() throws JSONException {
        return new Management4Item(getRecord(keys.mgmt4Rec));
    }

    public String getMgmt5Meth() throws JSONException {
        return getString(keys.mgmt5Meth);
    }

    public Management5Item getMgmt5Rec() throws JSONException {
        return new Management5Item(getRecord(keys.mgmt5Rec));
    }

    public String getMgmt6Meth() throws JSONException {
        return getString(keys.mgmt6Meth);
    }

    /**
     * Holds 16 key names: one display name, twelve for the six MGMT slots (one METH and one REC
     * each), and three nested records.
     */
    private class Keys {
        private String tranDispNm = "TRAN_DISP_NM";
        private String tranItemRec = "TRAN_ITEM_REC";
        private String mgmt1Meth = "MGMT1_METH";
        private String mgmt1Rec = "MGMT1_REC";
        private String mgmt2Meth = "MGMT2_METH";
        private String mgmt2Rec = "MGMT2_REC";
        private String mgmt3Meth = "MGMT3_METH";
        private String mgmt3Rec = "MGMT3_REC";
        private String mgmt4Meth = "MGMT4_METH";
        private String mgmt4Rec = "MGMT4_REC";
        private String mgmt5Meth = "MGMT5_METH";
        private String mgmt5Rec = "MGMT5_REC";
        private String mgmt6Meth = "MGMT6_METH";
        private String mgmt6Rec = "MGMT6_REC";
        private String bsnsDsncRec = "BSNS_DSNC_REC";
        private String bgtDvsnRec = "BGT_DVSN_REC";

        private Keys() {
        }
    }
}
