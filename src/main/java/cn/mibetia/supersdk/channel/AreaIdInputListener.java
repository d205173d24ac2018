/*
 * Dialog button listener that keeps a LoginActivity and an EditText; both fields are
 * package-visible so AreaIdUpdater can reach the activity through it.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bangcle.andJni.JniLib1519789123;

class AreaIdInputListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;
	final EditText input;

	AreaIdInputListener(final LoginActivity loginActivity, final EditText input) {
		this.loginActivity = loginActivity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1519789123.cV(new Object[] { this, dialog, which, 417 });
	}

}
