/*
 * Callback interface through which a page container asks its owner how to open, close and route a
 * web page.
 */
package com.weldeno.moduel.web;

import android.webkit.WebView;

import com.weldeno.net.HttpRequest;

/**
 * Drives a web page shown by FloatView or WebDialog: which request opens it, whether the back key
 * may close it, and what happens on its URLs.
 */
public interface WebPageHandler {

    /** The request that opens the page, or null to open the container's own URL. */
    HttpRequest getRequest();

    /** Whether the back key closes the page. */
    boolean isCancelable();

    /** True when the URL was handled here and the web view must not load it. */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * Called when the page finishes loading. It has no arguments, so implementations read any
     * state they need themselves.
     */
    void onPageFinished();
}
