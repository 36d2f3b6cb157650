package com.nh.bizcard;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.nh.bizcard.network.ApiClient;
import com.webcash.sws.pref.PreferenceDelegator;

import org.json.JSONObject;

/**
 * 로그인 화면. 권한 확인, P007 요청과 P007/P003 응답 처리는 IntroActivity 것을 그대로 쓰고,
 * 권한 확인 뒤에는 서비스 게이트 조회 대신 아이디/비밀번호 입력 화면을 보인다.
 */
public class LoginActivity extends IntroActivity {

    private EditText idInput;
    private EditText passwordInput;
    private CheckBox autoLoginCheck;

    @Override
    void requestMgData() {
        setContentView(R.layout.activity_login);
        serviceClient = new ApiClient(this, this);

        idInput = (EditText) findViewById(R.id.et_login_user_id);
        passwordInput = (EditText) findViewById(R.id.et_login_user_pwd);
        autoLoginCheck = (CheckBox) findViewById(R.id.cb_login_auto);

        idInput.setText(PreferenceDelegator.getInstance(this).getString("USER_ID"));
        autoLoginCheck.setChecked(PreferenceDelegator.getInstance(this).getString("AUTO_LOGIN").equals("true"));

        findViewById(R.id.bt_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = idInput.getText().toString().trim();
                String pwd = passwordInput.getText().toString();
                // 빈 칸이 있으면 요청을 보내지 않는다.
                if (id.isEmpty() || pwd.isEmpty()) {
                    Toast.makeText(LoginActivity.this, R.string.scr_login_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                requestLogin(id, pwd);
            }
        });
    }

    /**
     * 로그인에 성공하면 IntroActivity 가 자동로그인 때 읽는 값을 저장한다. 비밀번호는 자동로그인을
     * 고른 경우에만 남긴다.
     */
    @Override
    public void onResponse(String serviceId, Object response) {
        if ("MYCD_MBL_P007".equals(serviceId)) {
            boolean autoLogin = autoLoginCheck.isChecked();
            PreferenceDelegator preference = PreferenceDelegator.getInstance(this);
            preference.putString("AUTO_LOGIN", String.valueOf(autoLogin));
            preference.putString("USER_ID", idInput.getText().toString().trim());
            preference.putString("USER_PWD", autoLogin ? passwordInput.getText().toString() : "");
        }
        super.onResponse(serviceId, response);
    }

    @Override
    public void onError(String serviceId, Object response) {
        if (isFinishing())
            return;
        String message = response instanceof JSONObject ? ((JSONObject) response).optString("RSLT_MSG") : "";
        new AlertDialog.Builder(this).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
