/*
 * Login screen activity that also handles its own view clicks and key presses. Its package-private
 * area fields, areaIndex, areaNames, areaNameView, areaId and areaIdView, are shared state that
 * AreaNameUpdater reads and AreaIdUpdater writes, and that the picker and input listeners reach
 * through their loginActivity references. Each method passes this, its arguments and a fixed
 * integer to JniLib1519789123.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1519789123;

public class LoginActivity extends Activity implements View.OnClickListener {
	public static final int REQUEST_CODE_LOGIN = 2492;
	public static final String INTENT_ACTIVE = "intent_active";
	protected static final String TAG = LoginActivity.class.getSimpleName();
	private static final int itemWidth = 100;
	private static final int itemSpacing = 50;
	private RelativeLayout rootLayout;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView logoView;
	private Button loginButton;
	private Button registerButton;
	private Button switchButton;
	private Button forgetButton;
	private ImageView arrowView;
	private int loginType = 0;
	public static final String LOGIN_TYPE_TAG = "LOGIN_TYPE_TAG";
	private static int lastAreaIndex = 0;
	/**
	 * Copied from the static lastAreaIndex when each instance is constructed; AreaNameUpdater uses
	 * it as the index into areaNames.
	 */
	int areaIndex = lastAreaIndex;
	CharSequence[] areaNames;
	TextView areaNameView;
	String areaId;
	TextView areaIdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib1519789123.cV(new Object[] { this, savedInstanceState, 420 });
	}

	@Override
	public void onClick(View v) {
		JniLib1519789123.cV(new Object[] { this, v, 419 });
	}

	private void initView() {
		JniLib1519789123.cV(new Object[] { this, 423 });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return JniLib1519789123.cZ(new Object[] { this, keyCode, event, 421 });
	}

	protected void switchLoginType() {
		JniLib1519789123.cV(new Object[] { this, 418 });
	}

	private CharSequence[] getAreaNames() {
		return (CharSequence[]) JniLib1519789123.cL(new Object[] { this, 424 });
	}

	private void showAreaPicker() {
		JniLib1519789123.cV(new Object[] { this, 425 });
	}

	private void requestAreaId() {
		JniLib1519789123.cV(new Object[] { this, 426 });
	}

	protected boolean isValidInput(String input) {
		return JniLib1519789123.cZ(new Object[] { this, input, 422 });
	}

}
