/*
 * Gate activity that asks for agreement to the privacy terms before handing over to
 * SplashActivity. onCreate calls checkPrivacy, which asks PrivacyHelper whether agreement is
 * already stored; if so the splash opens at once, otherwise a dialog with links to the user
 * agreement and privacy policy pages is shown. Agreeing opens the splash, while refusing, closing
 * the dialog or any permission result just finishes this activity.
 */
package com.pridavel.game.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.app.privacy.dialog.DialogCloseListener;
import com.app.privacy.dialog.PrivacyDialog;
import com.app.privacy.dialog.PrivacyHelper;

import com.pridavel.mnmxw.huawei.R;

import demo.SplashActivity;

public class ProtocolActivity extends Activity implements PrivacyDialog.AgreeListener, DialogCloseListener {

    //协议框接口：打开开屏Activity
    @Override
    public void onAgree(boolean agreed) {
        openSplash();
    }

    @Override
    public void onRefuse() {
        finish();
    }

    //打开开屏Activity
    public final void openSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here keeps this gate out of the back stack, so going back from the splash does
        // not return to the dialog.
        finish();
    }

    //检查隐私协议弹框是否已经同意
    public final void checkPrivacy() {
        if (!PrivacyHelper.get(this).isAgreed()) {
            showPrivacyDialog();
        } else {
            openSplash();
        }
    }

    //显示隐私协议内容
    public final void showPrivacyDialog() {
        View privacyContent = LayoutInflater.from(this).inflate(R.layout.privacy_dialog_content, null);
        // Each link opens its page from a URL held in string resources.
        openPageOnClick(privacyContent.findViewById(R.id.user_agreement), R.string.user_agreement_url);
        openPageOnClick(privacyContent.findViewById(R.id.privacy_policy), R.string.privacy_policy_url);
        PrivacyDialog dialog = new PrivacyDialog(this, "隐私协议", privacyContent);
        dialog.setAgreeListener(this);
        dialog.setCloseListener(this);
        // Touches outside the dialog do not dismiss it, so it can only end through agree, refuse
        // or close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //协议链接：在WebViewActivity中打开对应页面
    private void openPageOnClick(View link, final int urlId) {
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address goes under the web_view_url extra, the key WebViewActivity reads.
                startActivity(new Intent(ProtocolActivity.this, WebViewActivity.class)
                        .putExtra("web_view_url", getString(urlId)));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPrivacy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
    }

    @Override
    public void onClose() {
        finish();
    }
}
