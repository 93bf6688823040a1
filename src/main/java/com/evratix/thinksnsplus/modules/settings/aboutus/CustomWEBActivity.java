/*
 * Shows a page in a WebView under a title; start packs both strings into the intent and onCreate
 * reads them back by the same keys.
 */
package com.evratix.thinksnsplus.modules.settings.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a web page under its title.
 */
public class CustomWEBActivity extends Activity {
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    /**
     * Started from an activity context, so no new-task flag is needed.
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, CustomWEBActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(KEY_TITLE));
        // setTextSize with one argument uses sp; setPadding takes pixels, so 32 is 32 px on every
        // screen.
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        layout.addView(title);
        WebView webView = new WebView(this);
        // MATCH_PARENT height in a vertical layout fills the space left below the title.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
