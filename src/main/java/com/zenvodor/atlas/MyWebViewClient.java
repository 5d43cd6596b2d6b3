/*
 * Scrolls the WebView to offset (500, 500) whenever a page finishes loading.
 */
package com.zenvodor.atlas;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
        	view.scrollTo(500, 500);
        }
}
