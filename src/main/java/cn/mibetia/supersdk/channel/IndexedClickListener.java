/*
 * Dialog click listener carrying a LoginActivity and an index fixed at construction, separate from
 * the which value the dialog supplies on each click.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1519789123;

class IndexedClickListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;
	final int index;

	IndexedClickListener(final LoginActivity loginActivity, final int index) {
		this.loginActivity = loginActivity;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1519789123.cV(new Object[] { this, dialog, which, 415 });
	}

}
