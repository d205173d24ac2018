/*
 * View click listener bound to an AliPayActivity, passing each click and its view to
 * JniLib1519789123.
 */
package cn.mibetia.supersdk.channel;

import android.view.View;

import com.bangcle.andJni.JniLib1519789123;

class CloseClickListener implements View.OnClickListener {
	final AliPayActivity activity;

	CloseClickListener(AliPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JniLib1519789123.cV(new Object[] { this, v, 399 });
	}

}
