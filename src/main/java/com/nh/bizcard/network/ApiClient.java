/*
 * Wraps each request as TRAN_CD plus REQ_DATA and sends it to the URL stored under BIZ_URL, or
 * fetches a gate URL with no body, then reads the answer by RSLT_CD. "0000" passes RESP_DATA to
 * onResponse, "LOGIN" calls onLoginRequired and opens LoginActivity, and any other code or
 * exception reaches onError. All listener calls run on the main looper through mainHandler, and
 * all instances share the static worker thread and the process-wide cookie store.
 */
package com.nh.bizcard.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.nh.bizcard.LoginActivity;
import com.nh.bizcard.constants.AppConfig;
import com.webcash.sws.pref.PreferenceCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each transaction to the bank's server off the main thread and hands the answer to its
 * listener on the main looper: a success as the JSONArray of the response data, a failure as the
 * JSONObject that carries RSLT_MSG.
 */
public class ApiClient {

    /** System property that points the service gate at another host. */
    public static final String GATE_URL_PROPERTY = "bizcard.gate.url";

    /**
     * Static and single-threaded, so requests from every ApiClient run one at a time in the order
     * they were queued.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseListener {
        void onResponse(String code, Object data);

        /**
         * Default no-ops, so a caller that overrides only onResponse drops failures silently.
         */
        default void onError(String code, Object data) {
        }

        /** The server says the session is gone. */
        default void onLoginRequired(String code, Object data) {
        }
    }

    private final Context context;
    private final ResponseListener listener;

    /**
     * context must be an Activity whenever a LOGIN answer can arrive, since send casts it.
     */
    public ApiClient(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
        // Set once per process, and only if none exists, so HttpURLConnection carries session
        // cookies from one request to the next.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    /** Reads the service gate at url (MG_DATA), or at the host the gate property names. */
    public void requestUrl(String code, String url) {
        // A null body makes post issue a GET; when the system property is set, its value replaces
        // url.
        send(code, System.getProperty(GATE_URL_PROPERTY, url), null);
    }

    public void request(String code, JSONObject data) {
        request(code, data, false);
    }

    /** Sends transaction code with its request data to BIZ_URL from the stored gate values. */
    public void request(String code, JSONObject data, boolean showProgress) {
        JSONObject body = new JSONObject();
        try {
            body.put("TRAN_CD", code);
            // A null data still sends an empty REQ_DATA object.
            body.put("REQ_DATA", data == null ? new JSONObject() : data);
        } catch (Exception e) {
            // A failure here is reported through onError as RSLT_CD 9999, and nothing is sent.
            deliver(code, failure(e.toString()), false);
            return;
        }
        send(code, PreferenceCache.getInstance().get("BIZ_URL"), body.toString());
    }

    private void send(final String code, final String url, final String body) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = new JSONObject(post(url, body));
                    String result = answer.optString("RSLT_CD");
                    if ("0000".equals(result)) {
                        // A missing or non-array RESP_DATA throws and ends up as a 9999 error, not
                        // a success.
                        deliver(code, answer.getJSONArray("RESP_DATA"), true);
                    } else if ("LOGIN".equals(result)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoginRequired(code, answer);
                                // As IntroActivity does: a screen that did not close itself gives way to the login screen.
                                if (!((Activity) context).isFinishing()) {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                    ((Activity) context).finish();
                                }
                            }
                        });
                    } else {
                        // Any other RSLT_CD, including a missing one that optString turns into an
                        // empty string, passes the whole answer to onError.
                        deliver(code, answer, false);
                    }
                } catch (Exception e) {
                    // Timeouts, network errors and a body that is not JSON, including an empty
                    // one, all land here as RSLT_CD 9999.
                    deliver(code, failure("통신 중 오류가 발생하였습니다. " + e.getMessage()), false);
                }
            }
        });
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows up to 15 s to connect and 30 s per read; going past either throws, and the call
        // is reported as a 9999 error.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("User-Agent", AppConfig.userAgent);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A status of 400 or above is read from the error stream, and that body is still parsed as
        // JSON; a null error stream yields an empty string.
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static JSONObject failure(String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("RSLT_CD", "9999");
            error.put("RSLT_MSG", message);
        } catch (Exception ignored) {
        }
        return error;
    }

    private void deliver(final String code, final Object data, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onResponse(code, data);
                } else {
                    listener.onError(code, data);
                }
            }
        });
    }
}
