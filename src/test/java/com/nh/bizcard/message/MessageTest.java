package com.nh.bizcard.message;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first commit's message classes over the message base: a response read, a request built. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void responseReadsItsKeysAndNestedRecords() throws Exception {
        JSONArray data = new JSONArray("[{\"TRAN_DISP_NM\":\"식대\",\"MGMT1_METH\":\"2\","
                + "\"BGT_DVSN_REC\":[{\"BGT_DVSN_NO\":\"B01\",\"BGT_DVSN_NM\":\"영업\"}]}]");
        TransactionItem item = new TransactionItem(data);
        assertEquals("식대", item.getTranDispNm());
        assertEquals("2", item.getMgmt1Meth());
        assertEquals("", item.getMgmt2Meth());
        assertEquals("영업", item.getBgtDvsnRec().getBgtDvsnNm());
        assertEquals("B01", item.getBgtDvsnRec().getBgtDvsnNo());

        assertEquals("1", new RegistrationStatus(new JSONArray("[{\"CD_REG_STS\":\"1\"}]")).getRegStatus());
    }

    @Test
    public void requestBuildsItsData() throws Exception {
        CardApproval request = new CardApproval();
        request.setCardCorpCode("30000001");
        request.setCardNumber("1234567812345678");
        JSONObject data = request.toJson();
        assertEquals("30000001", data.getString("CARD_CORP_CD"));
        assertEquals("1234567812345678", data.getString("CARD_NO"));
    }
}
