package com.nh.bizcard.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nh.bizcard.AppDriver;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.message.ResponseCursor;
import com.nh.bizcard.message.ResponseParser2;
import com.sun.net.httpserver.HttpServer;
import com.webcash.sws.pref.PreferenceCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** ApiClient against a small local HTTP answer, the response read through its cursor, and the shown formats. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest implements ApiClient.ResponseListener {

    private HttpServer http;
    private String answer;
    private String requestBody;
    private String code;
    private Object success;
    private Object failure;

    @Before
    public void serve() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        PreferenceCache.getInstance().put("BIZ_URL", "http://127.0.0.1:" + http.getAddress().getPort() + "/biz");
    }

    @After
    public void close() {
        http.stop(0);
    }

    @Override
    public void onResponse(String code, Object data) {
        this.code = code;
        success = data;
    }

    @Override
    public void onError(String code, Object data) {
        this.code = code;
        failure = data;
    }

    @Test
    public void successIsTheResponseDataReadThroughItsCursor() throws Exception {
        answer = "{\"RSLT_CD\":\"0000\",\"RESP_DATA\":[{\"REC\":[{\"NOTI_SEQ\":\"7\",\"TITLE_NM\":\"첫 알림\"},"
                + "{\"NOTI_SEQ\":\"8\",\"TITLE_NM\":\"둘째 알림\"}]}]}";
        new ApiClient(RuntimeEnvironment.getApplication(), this).request("MYCD_MBL_L004", new JSONObject().put("INQ_DT", "20261216"), true);
        AppDriver.settle(() -> success != null);

        JSONObject sent = new JSONObject(requestBody);
        assertEquals("MYCD_MBL_L004", sent.getString("TRAN_CD"));
        assertEquals("20261216", sent.getJSONObject("REQ_DATA").getString("INQ_DT"));
        assertEquals("MYCD_MBL_L004", code);
        ResponseCursor cursor = new ResponseParser2((JSONArray) success).getCursor();
        assertEquals(2, cursor.getCount());
        assertEquals("첫 알림", cursor.getTitle());
        cursor.moveToNext();
        assertEquals("8", cursor.getNoticeSeq());
    }

    @Test
    public void failuresCarryTheMessage() throws Exception {
        answer = "{\"RSLT_CD\":\"9999\",\"RSLT_MSG\":\"등록되지 않은 카드입니다.\"}";
        new ApiClient(RuntimeEnvironment.getApplication(), this).request("MYCD_MBL_R010", null);
        AppDriver.settle(() -> failure != null);
        assertEquals("등록되지 않은 카드입니다.", ((JSONObject) failure).getString("RSLT_MSG"));

        // No server there at all: still one failure with a message, on the main looper.
        failure = null;
        http.stop(0);
        new ApiClient(RuntimeEnvironment.getApplication(), this).request("MYCD_MBL_L001", null);
        AppDriver.settle(() -> failure != null);
        assertTrue(((JSONObject) failure).getString("RSLT_MSG").length() > 0);
        assertEquals(null, success);
    }

    @Test
    public void phoneAndCardNumbersAreShownInTheirFormats() {
        assertEquals("010-1234-5678", PhoneFormatter.format("01012345678"));
        assertEquals("02-123-4567", PhoneFormatter.format("021234567"));
        assertEquals("1234-****-****-5678", PhoneFormatter.formatCardNumber("1234567812345678"));
        assertEquals("12/29", PhoneFormatter.formatDate("1229"));
    }
}
