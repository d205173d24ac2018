/*
 * RelativeLayout that keeps a left Button, a title TextView and a right Button in private fields
 * and hands them out through getters whose bodies run through the bridge.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class TitleBarView extends RelativeLayout {

	private Button leftBtn;
	private TextView titleTv;
	private Button rightBtn;

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this one-argument constructor calls init. The AttributeSet constructors above stop at
	 * super, so a bar inflated from XML never reaches init.
	 */
	public TitleBarView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		JniLib1519789123.cV(new Object[]{this, context, 487});
	}

	public Button getLeftBtn() {
		return (Button) JniLib1519789123.cL(new Object[]{this, 484});
	}

	public Button getRightBtn() {
		return (Button) JniLib1519789123.cL(new Object[]{this, 485});
	}

	public TextView getTitleTv() {
		return (TextView) JniLib1519789123.cL(new Object[]{this, 486});
	}

}
