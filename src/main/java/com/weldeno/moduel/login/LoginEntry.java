/*
 * Runs a third-party login inside a floating web page. start picks the ThirdPartyLogin handler for
 * the requested type, hands it the callback and opens its login URL. The page handler then watches
 * navigation and passes the first URL containing the handler's show-data URL to handleResponse.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.webkit.WebView;

import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.floatview.FloatView;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.web.WebPageHandler;

public class LoginEntry {

    private Activity activity;
    ThirdPartyLogin loginHandler;

    private LoginEntry(Activity activity, ThirdPartyLogin loginHandler) {
        this.activity = activity;
        this.loginHandler = loginHandler;
    }

    private void showFloatView(){
        final FloatView floatView = WebPageManager.getInstance().createWebView(activity, loginHandler.getLoginUrl());

        final WebPageHandler handler = new WebPageHandler(){

            // Set once a result URL is seen; read in onPageFinished.
            private boolean handled;

            @Override
            public HttpRequest getRequest() {
                return null;
            }

            @Override
            public boolean isCancelable() {
                return false;
            }

            // Returning true stops the web view from loading the result URL itself, and handled
            // suppresses the later null report.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.contains(loginHandler.getShowDataUrl())) {
                    handled = true;
                    loginHandler.handleResponse(url);
                    floatView.dismiss();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished() {
                // Any page that finishes before a matching URL appears reports null to the
                // handler.
                if(!handled) {
                    loginHandler.handleResponse(null);
                }
            }
        };

        floatView.setPageHandler(handler);

        floatView.show();
    }

    public static void start(int type, Activity activity, ResultCallback<String> callback){
        ThirdPartyLogin loginHandler = null;
        // Type 1 selects QqLogin and type 2 selects WeiboLogin.
        if(type == 1){
            loginHandler = new QqLogin(activity);
        }else if(type == 2){
            loginHandler = new WeiboLogin(activity);
        }

        loginHandler.setCallback(callback);
        new LoginEntry(activity, loginHandler).showFloatView();
    }
}
