/*
 * Opens a channel's page in a WebView with JavaScript on. The channel is looked up in
 * AppConfig.playlist by the pos extra, 0 when absent, and stored before pageUrl() runs.
 */
package com.vellanix.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellanix.config.AppConfig;
import com.vellanix.item.Channel;

public class Webview_Activity extends AppCompatActivity {

    protected Channel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = AppConfig.playlist.get(getIntent().getIntExtra("pos", 0));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl());
        setContentView(webView);
    }

    /**
     * Subclasses override this to build a different address from the stored channel.
     */
    protected String pageUrl() {
        return channel.url;
    }
}
