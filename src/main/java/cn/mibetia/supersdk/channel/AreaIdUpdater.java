/*
 * Applies an area id to LoginActivity's areaId and areaIdView: when RandomUtil.isNumeric(id) is
 * true, areaId becomes "0" and the view is cleared and hidden; otherwise id is stored and shown,
 * so "abc" displays "AreaId = abc".
 */
package cn.mibetia.supersdk.channel;

import android.view.View;

import cn.mibetia.supersdk.channel.internal.RandomUtil;

class AreaIdUpdater implements Runnable {
	final AreaIdInputListener inputListener;
	final String id;

	AreaIdUpdater(AreaIdInputListener inputListener, String id) {
		this.inputListener = inputListener;
		this.id = id;
	}

	/**
	 * Changes views, so it must run on the UI thread.
	 */
	@Override
	public void run() {
		if (RandomUtil.isNumeric(id)) {
			inputListener.loginActivity.areaId = "0";
			inputListener.loginActivity.areaIdView.setText("");
			inputListener.loginActivity.areaIdView.setVisibility(View.GONE);
		} else {
			inputListener.loginActivity.areaId = id;
			inputListener.loginActivity.areaIdView.setText("AreaId = " + inputListener.loginActivity.areaId);
			inputListener.loginActivity.areaIdView.setVisibility(View.VISIBLE);
		}
	}
}
