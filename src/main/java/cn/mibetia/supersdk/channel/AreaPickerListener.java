/*
 * Dialog click listener bound to a LoginActivity; its package-visible loginActivity field is where
 * AreaNameUpdater reads the area names and index.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1519789123;

class AreaPickerListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;

	AreaPickerListener(final LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1519789123.cV(new Object[] { this, dialog, which, 414 });
	}

}
