/*
 * Dialog click listener bound to a LoginActivity; each click passes the dialog and the button
 * index to JniLib1519789123.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1519789123;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;

	ConfirmClickListener(final LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1519789123.cV(new Object[] { this, dialog, which, 416 });
	}

}
