package cn.mibetia.supersdk.channel.internal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
class ProgressClient extends WebChromeClient {

	/**
	 * Both are final and set only in the constructor.
	 */
	final NetView owner;
	final int id;
	
	ProgressClient(NetView owner, int id) {
		this.owner = owner;
		this.id = id;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// newProgress is boxed to Integer; WebView reports it in the 0 to 100 range.
		JniLib1519789123.cV(new Object[]{this, view, newProgress, 476});
	}
	
}
