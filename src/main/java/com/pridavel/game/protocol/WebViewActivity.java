/*
 * Shows one web page whose address comes from the web_view_url intent extra, in a WebView with
 * JavaScript and DOM storage turned on, and closes when the close view is tapped.
 */
package com.pridavel.game.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pridavel.mnmxw.huawei.R;

import ads.ScreenUtil;

//用来转接到指定的协议页面
public class WebViewActivity extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up through ScreenUtil before the layout is set, the same step
        // BaseActivity performs.
        ScreenUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        Intent intent = getIntent();
        // ProtocolActivity supplies this extra when one of its agreement links is tapped.
        String url = intent.getStringExtra("web_view_url");
        webView.loadUrl(url);

        findViewById(R.id.close_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
