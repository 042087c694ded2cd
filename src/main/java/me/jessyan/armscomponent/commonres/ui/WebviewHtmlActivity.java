package me.jessyan.armscomponent.commonres.ui;

import android.content.Context;
import android.content.Intent;

/**
 * 功能：网页, a page from the HTML the server sent, under the given title.
 */
public class WebviewHtmlActivity extends WebviewActivity {

    public static void start(Context context, String title, String html) {
        Intent intent = new Intent(context, WebviewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        context.startActivity(intent);
    }

    @Override
    protected void load(Intent intent) {
        webView.loadDataWithBaseURL(null, intent.getStringExtra("html"), "text/html", "utf-8", null);
    }
}
