/*
 * Web page handler for the account and password recovery page, which is loaded by GET from the
 * request built in getRequest. When the page navigates to a marker URL, it reads the chosen
 * username and the forget flag from that URL. It passes them to the listener only if the activity
 * is still live and the listener is available, then loads a close-window page.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.weldeno.net.HttpRequest;
import com.weldeno.moduel.web.WebPageHandler;
import com.weldeno.xml.UrlParser;

public class ForgetPasswordWebClient implements WebPageHandler {
    Activity activity;
    AccountSelectListener listener;

    public ForgetPasswordWebClient(Activity activity, AccountSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns null when parsing throws or the parameter is absent, so callers may receive null.
     */
    private String getQueryParameter(String url, String fieldName) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                return uri.getQueryParameter(fieldName);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The page signals the chosen account through this pseudo URL
        if (url.contains("http://file/findAccountList.html")) {
            // Only the exact value "1" marks forgot-password; a missing parameter counts as false.
            boolean isForget = "1".equals(getQueryParameter(url, "isForget"));
            String username = isForget ?
                    getQueryParameter(url, "username") :
                    UrlParser.parseUsername(url);
            if (activity != null
                    && !activity.isFinishing()
                    && listener.isAvailable()) {
                listener.onAccountSelected(username, isForget);
            }
            webView.loadUrl("https://passport.sdk-host.example/sdk/closeWindow");
            // Returning true stops the WebView from loading the marker URL itself.
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public HttpRequest getRequest() {
        HttpRequest request = new HttpRequest();
        request.setPath("https://passport.sdk-host.example/wap/accountPasswdByGet");
        request.useGetMethod();
        return request;
    }
}
