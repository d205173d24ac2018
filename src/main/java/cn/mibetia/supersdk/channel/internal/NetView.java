/*
 * Composite LinearLayout that keeps a TitleBarView, a WebView, two TextViews and a Button in
 * private fields and hands them out through getters. Both constructors route to init, whose body
 * runs through the bridge with this view and the context.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class NetView extends LinearLayout {

	private TitleBarView barView;
	private WebView webView;
	private TextView contentTv;
	private Button backBtn;
	private TextView progressTv;
	
	public NetView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Calling the same init after super means a NetView built in code and one inflated from XML
	 * with attributes go through identical setup.
	 */
	public NetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		JniLib1519789123.cV(new Object[]{this, context, 482});
	}
	
	private int measureHeight(Context context) {
		return JniLib1519789123.cI(new Object[]{this, context, 483});
	}

	public Button getBackBtn() {
		return (Button) JniLib1519789123.cL(new Object[]{this, 477});
	}

	public TitleBarView getBarView() {
		return (TitleBarView) JniLib1519789123.cL(new Object[]{this, 478});
	}

	public TextView getContentTv() {
		return (TextView) JniLib1519789123.cL(new Object[]{this, 479});
	}

	public TextView getProgressTv() {
		return (TextView) JniLib1519789123.cL(new Object[]{this, 480});
	}

	public WebView getWebView() {
		return (WebView) JniLib1519789123.cL(new Object[]{this, 481});
	}

}
