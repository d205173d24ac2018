/*
 * Holds resource identifiers in nested holder classes as public static int fields. Unlike
 * generated R constants, these fields are not final, so they can be set at runtime. Res.init takes
 * a Context and runs through the bridge.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class Res {

	
	public static final class Id {

		/**
		 * Each field reads 0 until something assigns it, so a view lookup done with one of these
		 * before that point passes 0.
		 */
		public static int ewan_supersdk_activity_login_areaid_tv;
		public static int ewan_supersdk_activity_login_top_logo_iv;
		public static int ewan_supersdk_activity_login_right_btn;
		public static int ewan_supersdk_activity_login_bottom_logo_iv;
		public static int ewan_supersdk_activity_login_center_btn;
		public static int ewan_supersdk_activity_login_username_et;
		public static int ewan_supersdk_activity_sdkversion;
		public static int ewan_supersdk_activity_login_left_btn;
		public static int ewan_supersdk_activity_login_pwd_et;
		public static int ewan_supersdk_activity_switch_accout_btn;
		
	}
	
	public static final class Attr {
		
	}
	
	public static final class Dimen {
		
	}
	
	public static final class Layout {

		public static int ewan_supersdk_login_activity;
		
	}
	
	public static final class Anim {
		
	}
	
	public static final class Color2 {
		
	}

	
	public static void init(Context context) {
		JniLib1519789123.cV(new Object[]{context, 501});
	}
	
	
}
