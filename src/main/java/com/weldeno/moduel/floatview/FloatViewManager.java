/*
 * Keeps at most one draggable ball in the static field ball, as a TextView added to the activity's
 * decor view. show removes any old ball, returns early when the session or prefs disable it,
 * places the new one at the saved margins, and labels it through refresh. A drag moves it by its
 * layout margins and saves the spot on release; a touch without a drag becomes a click that opens
 * the menu.
 */
package com.weldeno.moduel.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.ResourceUtil;

/**
 * 悬浮球：登录后显示在游戏界面上（游戏可用 WeldeNo.setFloatBallHide 隐藏），可拖动，点击打开菜单；
 * 位置保存在 PrefsStore
 */
public class FloatViewManager {
	private static TextView ball;

	public static void show(final Activity activity) {
		hide();
		if (SdkSession.getInstance().isFloatBallHidden() || !PrefsStore.isFloatBallEnabled(activity)) {
			return;
		}
		// 44 dp converted to pixels; for example, density 3 gives 132 px.
		int size = (int) (44 * activity.getResources().getDisplayMetrics().density);
		final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
		lp.leftMargin = PrefsStore.getFloatBallX(activity);
		lp.topMargin = PrefsStore.getFloatBallY(activity);
		final TextView view = new TextView(activity);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(0xFFFFFFFF);
		view.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ch_float_ball"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebPageManager.getInstance().showMenu(activity);
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			private float downX, downY;
			private int startX, startY;
			private boolean moved;

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				switch (e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					downX = e.getRawX();
					downY = e.getRawY();
					startX = lp.leftMargin;
					startY = lp.topMargin;
					moved = false;
					// Consuming DOWN is what lets the following MOVE and UP events reach this
					// listener.
					return true;
				case MotionEvent.ACTION_MOVE:
					int dx = (int) (e.getRawX() - downX), dy = (int) (e.getRawY() - downY);
					// This is sticky. Once the summed offset passes 10 px (for example dx 6 and dy
					// 5 make 11), the touch stays a drag even if the finger returns to its start.
					moved |= Math.abs(dx) + Math.abs(dy) > 10;
					if (moved) {
						lp.leftMargin = Math.max(0, startX + dx);
						lp.topMargin = Math.max(0, startY + dy);
						v.setLayoutParams(lp);
					}
					return true;
				case MotionEvent.ACTION_UP:
					if (moved) {
						PrefsStore.saveFloatBall(activity, true, lp.leftMargin, lp.topMargin);
					} else {
						// The listener consumes every touch, so the click listener fires only
						// through this call.
						v.performClick();
					}
					return true;
				// Other actions, CANCEL included, go unhandled and save no position.
				default:
					return false;
				}
			}
		});
		((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
		ball = view;
		refresh();
	}

	public static void hide() {
		if (ball != null && ball.getParent() != null) {
			((ViewGroup) ball.getParent()).removeView(ball);
		}
		// The field is cleared even when the ball had no parent, so a later refresh does nothing.
		ball = null;
	}

	/** Shows the unread float-message count on the ball, or its plain face. */
	static void refresh() {
		if (ball != null) {
			int unread = FloatMsgManager.getUnread();
			ball.setText(unread > 0 ? String.valueOf(unread) : "W");
		}
	}
}
