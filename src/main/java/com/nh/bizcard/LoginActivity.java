/*
 * Replaces IntroActivity's requestMgData step with a login form and keeps the rest of its flow.
 * requestMgData builds the form and prefills the saved ID and auto-login flag from
 * PreferenceDelegator. The submit button passes the ID and password to requestLogin. When the P007
 * reply arrives, onResponse saves the form values and then hands the reply to IntroActivity.
 * onError shows the server's RSLT_MSG in a dialog.
 */
package com.nh.bizcard;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nh.bizcard.network.ApiClient;
import com.webcash.sws.pref.PreferenceDelegator;

import org.json.JSONObject;

/**
 * Login screen. The permission check, the P007 request and the P007/P003 response handling are
 * IntroActivity's as they are; after the permission check it shows an ID/password form instead of
 * the service gate query.
 */
public class LoginActivity extends IntroActivity {

    private EditText idInput;
    private EditText passwordInput;
    private CheckBox autoLoginCheck;

    @Override
    void requestMgData() {
        setContentView(R.layout.activity_login);
        // The client is created with this screen as its response listener, so replies come back to
        // onResponse and onError below.
        serviceClient = new ApiClient(this, this);

        idInput = findViewById(R.id.et_login_user_id);
        passwordInput = findViewById(R.id.et_login_user_pwd);
        autoLoginCheck = findViewById(R.id.cb_login_auto);

        idInput.setText(PreferenceDelegator.getInstance(this).getString("USER_ID"));
        // The box is checked only when the stored value is exactly "true", the form that
        // onResponse writes through String.valueOf.
        autoLoginCheck.setChecked(PreferenceDelegator.getInstance(this).getString("AUTO_LOGIN").equals("true"));

        findViewById(R.id.bt_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is trimmed, but the password is passed exactly as typed, so leading and
                // trailing spaces count.
                requestLogin(idInput.getText().toString().trim(), passwordInput.getText().toString());
            }
        });
    }

    /**
     * On a successful login, stores the values IntroActivity reads for auto-login. The password is
     * kept only when auto-login was chosen.
     */
    @Override
    public void onResponse(String serviceId, Object response) {
        // The values are stored before super.onResponse runs, so they are already saved when
        // IntroActivity acts on the reply. The box is read when the reply arrives, not when the
        // user pressed submit.
        if ("MYCD_MBL_P007".equals(serviceId)) {
            boolean autoLogin = autoLoginCheck.isChecked();
            PreferenceDelegator preference = PreferenceDelegator.getInstance(this);
            preference.putString("AUTO_LOGIN", String.valueOf(autoLogin));
            preference.putString("USER_ID", idInput.getText().toString().trim());
            // Without auto-login the stored password is overwritten with an empty string, so an
            // earlier saved password does not survive.
            preference.putString("USER_PWD", autoLogin ? passwordInput.getText().toString() : "");
        }
        super.onResponse(serviceId, response);
    }

    @Override
    public void onError(String serviceId, Object response) {
        // No dialog is shown once the screen is finishing, because a dialog needs a live window.
        if (isFinishing())
            return;
        // Only a JSONObject response carries RSLT_MSG. Any other response shows an empty message
        // under the title.
        String message = response instanceof JSONObject ? ((JSONObject) response).optString("RSLT_MSG") : "";
        new AlertDialog.Builder(this).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
