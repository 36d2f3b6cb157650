/*
 * Checks that ApiClient reports failures through onError with a message. The client talks to a JDK
 * HttpServer on a free local port that answers every path with the JSON text in answer. The test
 * class is itself the listener: onResponse and onError only store what they receive, and the test
 * waits on those fields. serve runs before each test and points BIZ_URL at the server, and close
 * stops it.
 */
package com.nh.bizcard.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nh.bizcard.AppDriver;
import com.sun.net.httpserver.HttpServer;
import com.webcash.sws.pref.PreferenceCache;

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

/** ApiClient against a small local HTTP answer: failures reach the listener with their message. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest implements ApiClient.ResponseListener {

    private HttpServer http;
    private String answer;
    private Object success;
    private Object failure;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 means
        // the default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // answer is read when a request arrives, so a test sets it before calling request.
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which for the Korean message is larger
            // than its character count.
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
        success = data;
    }

    @Override
    public void onError(String code, Object data) {
        failure = data;
    }

    @Test
    public void failuresCarryTheMessage() throws Exception {
        // The HTTP status stays 200; only RSLT_CD 9999 in the body makes this answer a failure.
        answer = "{\"RSLT_CD\":\"9999\",\"RSLT_MSG\":\"등록되지 않은 카드입니다.\"}";
        new ApiClient(RuntimeEnvironment.getApplication(), this).request("MYCD_MBL_R010", null);
        AppDriver.settle(() -> failure != null);
        assertEquals("등록되지 않은 카드입니다.", ((JSONObject) failure).getString("RSLT_MSG"));

        // No server there at all: still one failure with a message, on the main looper.
        failure = null;
        http.stop(0);
        new ApiClient(RuntimeEnvironment.getApplication(), this).request("MYCD_MBL_L001", null);
        AppDriver.settle(() -> failure != null);
        // No body arrives here, so no particular wording can be expected; the test checks only
        // that some message is present.
        assertTrue(((JSONObject) failure).getString("RSLT_MSG").length() > 0);
        // Neither request reached onResponse.
        assertEquals(null, success);
    }
}
