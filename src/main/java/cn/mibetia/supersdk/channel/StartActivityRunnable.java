/*
 * Wraps a startActivity call as a Runnable so an intent launch can be posted and run later; run
 * starts the intent from the stored activity.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.content.Intent;

class StartActivityRunnable implements Runnable {
	final AliPayActivity payActivity;
	final Activity activity;
	final Intent intent;

	StartActivityRunnable(AliPayActivity payActivity, Activity activity, Intent intent) {
		this.payActivity = payActivity;
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		this.activity.startActivity(this.intent);
	}
}
