/*
 * Runs the app's start screen. It makes sure the phone-state permission is granted, builds the
 * user agent, fetches the service's gate data and then sends the user on. onCreate either starts
 * PermissionCheck, whose result comes back to onActivityResult, or calls requestMgData directly;
 * both paths end in one MG_DATA request whose answer arrives in onResponse. That answer is stored
 * in PreferenceCache and decides whether to stop, show an update or notice dialog, or go on to
 * checkAutoLogin. Auto-login sends MYCD_MBL_P007 and possibly MYCD_MBL_P003 through the same
 * ApiClient, leading to a member web page or MainActivity; otherwise the tutorial opens after a
 * delay, and login failures lead to LoginActivity.
 */
package com.nh.bizcard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import base.data.api.comm.record.RecordSet;
import com.nh.bizcard.common.crypto.CryptoHelper;
import com.nh.bizcard.common.ui.PopupWebviewActivity;
import com.nh.bizcard.constants.AppConfig;
import com.nh.bizcard.message.LoginResponse;
import com.nh.bizcard.message.MgDataResponse;
import com.nh.bizcard.message.ServiceRequest;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.permission.PermissionCheck;
import com.nh.bizcard.permission.PermissionDialog;
import com.nh.bizcard.permission.PermissionRequest;
import com.nh.bizcard.popup.DialogActionListener;
import com.webcash.sws.pref.PreferenceCache;
import com.webcash.sws.pref.PreferenceDelegator;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as ApiClient's listener, so every request made through serviceClient reports back here with
 * the service id it was sent under; the three callbacks branch on that id.
 */
public class IntroActivity extends Activity implements ApiClient.ResponseListener {

    /**
     * Assigned in onCreate before any request is made; appendUserAgent reads and writes DEVICE_ID
     * through it, so it must not run before onCreate.
     */
    private PreferenceDelegator preferences;
    /**
     * Created only in requestMgData; requestLogin and the MYCD_MBL_P007 branch reuse it, which
     * works because auto-login only starts after the MG_DATA answer has arrived.
     */
    ApiClient serviceClient;
    private String permissionDeniedMessage;
    /**
     * Filled in onCreate and checked again in onActivityResult to tell whether the user actually
     * granted the permissions.
     */
    private String[] permissions;
    /**
     * Holds the delayed tutorial start posted by checkAutoLogin, so onDestroy can drop it.
     */
    private final Handler tutorialHandler = new Handler();

    @SuppressLint("HardwareIds")
    private void appendUserAgent() {
        try {
            String appName = getPackageName();
            String appVersion = getPackageManager().getPackageInfo(appName, 0).versionName.trim();

            String devId = preferences.getString("DEVICE_ID");
            // An empty stored value means no id has been saved yet, so a random UUID is made once
            // and kept, and later launches send the same id.
            if (devId.isEmpty()) {
                devId = UUID.randomUUID().toString();
                preferences.putString("DEVICE_ID", devId);
            }

            String plf = "ADR";
            String plfVer = String.valueOf(Build.VERSION.SDK_INT);
            String plfVerOS = Build.VERSION.RELEASE;
            String model = Build.MODEL;

            // Built from the system's agent, so a screen created again does not append the fields twice.
            StringBuilder sb = new StringBuilder(System.getProperty("http.agent", ""));
            // With SDK level 34, for example, this part reads ";nma-plf=ADR;nma-plf-ver=34",
            // followed by the OS release, package name, model, app version and device id.
            sb.append(";nma-plf=").append(plf);
            sb.append(";nma-plf-ver=").append(plfVer);
            sb.append(";nma-plf-ver_os=").append(plfVerOS);
            sb.append(";nma-app-id=").append(appName);
            sb.append(";nma-model=").append(model);
            sb.append(";nma-app-ver=").append(appVersion);
            sb.append(";nma-dev-id=").append(devId);

            AppConfig.userAgent = sb.toString();
        }
        catch (SecurityException se) {
            // Any failure, such as the package lookup, skips the assignment, so
            // AppConfig.userAgent keeps whatever value it had before.
            se.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Compares two versions part by part as numbers ("1.10" is newer than "1.9"); a missing part counts as 0. */
    static int compareVersions(String version, String other) {
        // Each part must parse as an int, or Integer.parseInt throws NumberFormatException to the
        // caller; "1,2" and "1.2" split the same way.
        String[] parts = version.trim().split("[.,]");
        String[] otherParts = other.trim().split("[.,]");
        // Runs to the longer array's length. For example, "2.0" against "2" compares 2 with 2,
        // then 0 with the padded 0, and returns 0.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
            int otherPart = i < otherParts.length ? Integer.parseInt(otherParts[i].trim()) : 0;
            if (part != otherPart) {
                return Integer.compare(part, otherPart);
            }
        }
        return 0;
    }

    /**
     * Sets the user agent, then sends the gate-data request; the answer comes back in onResponse
     * with the id MG_DATA.
     */
    void requestMgData() {
        appendUserAgent();
        serviceClient = new ApiClient(this, this);
        serviceClient.requestUrl("MG_DATA", "https://www.service-gate.example/MgGate?master_id=A_NH_G_1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed start screen no longer opens the tutorial.
        tutorialHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("Permissions", "Ok");
                // RESULT_OK alone does not prove the permissions were granted, so they are checked
                // again before going on.
                if (!PermissionRequest.hasPermissions(this, permissions)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                final PermissionDialog dialog = new PermissionDialog(IntroActivity.this, PermissionRequest.getDeniedPermissions(IntroActivity.this, permissions), permissionDeniedMessage);
                                dialog.setActionListener(new DialogActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                        // Returning from settings arrives here with code 1 and
                                        // goes to the else-if below, which closes the screen if
                                        // the permissions are still missing.
                                        startActivityForResult(settingsIntent, 1);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                    // Stops here so the gate request waits until the user acts in the dialog.
                    return;
                }
            }
            else {
                Log.d("Permissions", "Cancel");
                finish();
                return;
            }
        }
        else if (!PermissionRequest.hasPermissions(this, permissions)) {
            finish();
            return;
        }
        // Reached only when the required permissions are now held.
        requestMgData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissionDeniedMessage = "ExampleApp 앱을 열 수 없습니다. \"설정 > 권한\"\n에서 권한을 허용하여 다시 시도하세요.";
        try {
            setContentView(R.layout.activity_intro);
            preferences = PreferenceDelegator.getInstance(getApplication());

            List<String> requiredPermissions = new ArrayList<>();
            requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);

            permissions = requiredPermissions.toArray(new String[requiredPermissions.size()]);
            if (!PermissionRequest.hasPermissions(this, permissions)) {
                Intent permissionIntent = new Intent(this, PermissionCheck.class);
                // Passes PermissionCheck the request under "PERMISSION" and the denial text under
                // "SMS".
                permissionIntent.putExtra("PERMISSION", new PermissionRequest(requiredPermissions));
                permissionIntent.putExtra("SMS", permissionDeniedMessage);
                startActivityForResult(permissionIntent, 0);
            } else
                requestMgData();
        } catch (Exception e) {
            // A failure here is only printed, so the screen stays on the intro layout with no
            // request sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String serviceId, Object response) {
        try {
            if ("MG_DATA".equals(serviceId)) {
                MgDataResponse mgDataResponse = new MgDataResponse(response);
                boolean isAvailable = mgDataResponse.isAvailable();
                String message = mgDataResponse.getNoticeMessage();
                // An empty notice is replaced with the default maintenance text; that text is used
                // both by the unavailable dialog and by the notice dialog.
                if (message.equals("")) {
                    message = "안정된 서비스 제공을 위해 시스템 업그레이드가 진행중입니다. 업그레이드 중에는 서비스 이용이 제한됩니다.";
                }

                AlertDialog.Builder alertDialog;
                if (isAvailable) {
                    RecordSet mgDataRec = mgDataResponse.getMenuInfo();
                    // These cache entries are read later: MEMBER_URL and MEMBER_URL2 by the login
                    // branch, and BIZ_URL by onLoginRequired. They are stored before
                    // checkAutoLogin can start a login.
                    PreferenceCache.getInstance().put("MENU_INFO", mgDataRec.serialize());
                    PreferenceCache.getInstance().put("BIZ_URL", mgDataResponse.getBizUrl());
                    PreferenceCache.getInstance().put("START_URL", mgDataResponse.getStartUrl());
                    PreferenceCache.getInstance().put("CHANNEL_ID", mgDataResponse.getChannelId());
                    PreferenceCache.getInstance().put("PORTAL_ID", mgDataResponse.getPortalId());
                    PreferenceCache.getInstance().put("ALIM_URL", mgDataResponse.getAlimUrl());
                    PreferenceCache.getInstance().put("MEMBER_URL", mgDataResponse.getMemberUrl());
                    PreferenceCache.getInstance().put("MEMBER_URL2", mgDataResponse.getMemberUrl2());
                    PreferenceCache.getInstance().put("LOGIN_FORGET_ID", mgDataResponse.getLoginForgetIdUrl());
                    PreferenceCache.getInstance().put("LOGIN_FORGET_PW", mgDataResponse.getLoginForgetPwUrl());
                    PreferenceCache.getInstance().put("CLOUDE_URI", mgDataResponse.getCloudUri());
                    PreferenceCache.getInstance().put("CLOUDE_KEY", mgDataResponse.getCloudKey());
                    PreferenceCache.getInstance().put("QNA_URL", mgDataResponse.getQnaUrl());
                    PreferenceCache.getInstance().put("POPUP_YN",mgDataResponse.getPopupYn());
                    // Versions are compared part by part, the parts split at '.' or ','
                    String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    String latestVersion = mgDataResponse.getLatestVersion();
                    String minimumVersion = mgDataResponse.getMinimumVersion();
                    // An update is offered when either the minimum or the latest version is newer
                    // than the installed one. For example, installed 1.2, minimum 1.0 and latest
                    // 1.3 gives compareVersions("1.3", "1.2") = 1, so the dialog is shown.
                    if (compareVersions(minimumVersion, currentVersion) > 0 || compareVersions(latestVersion, currentVersion) > 0) {
                        boolean isForceUpdate = mgDataResponse.isForceUpdate();
                        String updateURL = mgDataResponse.getUpdateUrl();
                        String updateNotice = mgDataResponse.getUpdateMessage();
                        // The force flag only changes the negative button: a forced update closes
                        // the app, while an optional one goes on to auto-login.
                        if (isForceUpdate) {
                            alertDialog = new AlertDialog.Builder(this).setTitle("알림").setMessage(updateNotice).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty update URL falls back to the store page for this
                                    // package.
                                    String url = updateURL.equals("") ? "market://details?id=" + getPackageName() : updateURL;
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                    finish();
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        } else {
                            alertDialog = new AlertDialog.Builder(this).setTitle("알림").setMessage(updateNotice).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String url = updateURL.equals("") ? "market://details?id=" + getPackageName() : updateURL;
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                    finish();
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkAutoLogin();
                                }
                            });
                        }
                    } else if (mgDataResponse.isNoticeEnabled()) {
                        // The server decides whether OK on the notice closes the app or goes on to
                        // auto-login.
                        final boolean finishOnOk = mgDataResponse.isFinishOnNotice();
                        alertDialog = new AlertDialog.Builder(this).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (finishOnOk)
                                    finish();
                                else
                                    checkAutoLogin();
                            }
                        }).setCancelable(false);
                    } else {
                        checkAutoLogin();
                        // Returns so the finish() at the end does not close the screen before
                        // auto-login or the tutorial takes over.
                        return;
                    }
                } else {
                    // When the service is unavailable, the only way out is closing the app.
                    alertDialog = new AlertDialog.Builder(this).setTitle("알림").setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
                alertDialog.show();
                // Keeps the activity open while the dialog is shown; its buttons decide what
                // happens next.
                return;
            } else if (serviceId.equals("MYCD_MBL_P007")) {
                LoginResponse loginResponse = new LoginResponse(response);
                RecordSet bizRecord = loginResponse.getBizRecord();
                PreferenceCache.getInstance().put("USER_ID", loginResponse.getUserId());
                PreferenceCache.getInstance().put("PTL_ID", loginResponse.getPortalId());
                PreferenceCache.getInstance().put("CHNL_ID", loginResponse.getChannelId());
                PreferenceCache.getInstance().put("USE_INTT_ID", loginResponse.getUseInttId());
                PreferenceCache.getInstance().put("APPR_USE_YN", loginResponse.getApprUseYn());
                PreferenceCache.getInstance().put("BIZ_REC", bizRecord.serialize());
                PreferenceDelegator.getInstance(this).putString("USER_NM", loginResponse.getUserName());
                PreferenceDelegator.getInstance(this).putString("BSNN_NM", loginResponse.getBusinessName());
                // With no cert path, the user goes straight to MYCD_MBL_P003, and the screen stays
                // open for that answer.
                if (TextUtils.isEmpty(loginResponse.getCertPath())) {
                    serviceClient.request("MYCD_MBL_P003", null, false);
                    return;
                } else {
                    String urlMember = "";
                    // Cert paths C0001 to C0003 use MEMBER_URL2 with an extra content id. For
                    // example, user "u1" with "C0002" gives MEMBER_URL2 +
                    // "&USER_ID=u1&CRTC_PATH=C0002&CNTS_IDNT_ID=NH_CARD_MBL".
                    if(loginResponse.getCertPath().equals("C0001") || loginResponse.getCertPath().equals("C0002") || loginResponse.getCertPath().equals("C0003")){
                        urlMember += PreferenceCache.getInstance().get("MEMBER_URL2");
                        urlMember += "&USER_ID=" + loginResponse.getUserId();
                        urlMember += "&CRTC_PATH=" + loginResponse.getCertPath();
                        urlMember += "&CNTS_IDNT_ID=NH_CARD_MBL";
                    }else{
                        urlMember += PreferenceCache.getInstance().get("MEMBER_URL");
                        urlMember += "&CRTC_PATH=" + loginResponse.getCertPath();
                        urlMember += "&USER_ID=" + loginResponse.getUserId();
                    }

                    if(urlMember.isEmpty()) return;

                    // Keeps the member page address under START in the cache before opening it in
                    // PopupWebviewActivity.
                    PreferenceCache.getInstance().put("START", urlMember);
                    Intent intent = new Intent(this, PopupWebviewActivity.class);
                    intent.putExtra("WEB_URL", urlMember);
                    startActivity(intent);
                }
            } else if (serviceId.equals("MYCD_MBL_P003")) {
                // A MYCD_MBL_P003 answer always opens MainActivity.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else
                return;
            // Reached after the member page or MainActivity has been started.
            finish();
        } catch (Exception e) {
            // Errors thrown while parsing a response are only printed, and the screen then stays
            // where it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginRequired(String serviceId, Object response) {
        // LoginActivity opens only when BIZ_URL, stored from the MG_DATA answer, is non-empty; the
        // screen closes either way.
        String url = PreferenceCache.getInstance().get("BIZ_URL");
        if (!url.equals("") || !url.isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /** A refusal (e.g. a changed password at auto-login) shows the server's message, then leads to the login screen. */
    @Override
    public void onError(final String serviceId, final Object response) {
        // Shows RSLT_MSG when the response is a JSON object, and an empty message otherwise; OK
        // then goes through the same path as onLoginRequired.
        String message = response instanceof JSONObject ? ((JSONObject) response).optString("RSLT_MSG") : "";
        new AlertDialog.Builder(this).setTitle("알림").setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onLoginRequired(serviceId, response);
            }
        }).show();
    }

    void requestLogin(String id, String pwd) {
        // The password is encrypted with CryptoHelper before it is set, and the cert fields are
        // left empty. The answer arrives as MYCD_MBL_P007 in onResponse, or through onError or
        // onLoginRequired.
        try {
            ServiceRequest request = new ServiceRequest();
            request.setUserId(id);
            request.setLoginType("0");
            request.setDeviceType("5");
            request.setPassword(CryptoHelper.encrypt(pwd));
            request.setCertData("");
            request.setCertPassword("");
            serviceClient.request("MYCD_MBL_P007", request.toRequestData(), false);
        } catch (Exception e) {
            // If building or sending the request fails, the error is only printed and no request
            // goes out.
            e.printStackTrace();
        }
    }

    private void checkAutoLogin() {
        try {
            // An AUTO_LOGIN of "true" logs in with the stored USER_ID and USER_PWD, while an empty
            // value or "false" leads to the tutorial.
            if (!PreferenceDelegator.getInstance(this).getString("AUTO_LOGIN").equals("") && !PreferenceDelegator.getInstance(this).getString("AUTO_LOGIN").equals("false")) {
                if (PreferenceDelegator.getInstance(this).getString("AUTO_LOGIN").equals("true")) {
                    requestLogin(PreferenceDelegator.getInstance(this).getString("USER_ID"), PreferenceDelegator.getInstance(this).getString("USER_PWD"));
                }
            } else {
                // The tutorial starts after 1000 ms; onDestroy removes this callback if the screen
                // is closed first.
                tutorialHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
                        // Starts the tutorial as the top of a fresh or cleared task, so no screen
                        // from the earlier start flow stays beneath it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        finish();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
