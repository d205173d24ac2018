/*
 * Provides static bitmap, drawable, image-picking and unit-conversion helpers. Each Java body only
 * packs its arguments, followed by a selector number, into an Object array and hands it to
 * JniLib1519789123. The bridge method used follows the return type: cI for int results, cL for
 * object results cast back to the declared type, and cV for void. Primitive arguments such as dip,
 * degree or the sizes are autoboxed into the array, so the native side receives Float and Integer
 * objects rather than raw values.
 */
package cn.mibetia.supersdk.channel.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class BitmapUtil {

	private static final int THUMB_HEIGHT = 80;
	private static final int THUMB_WIDTH = 80;

	public static int dipToPx(Context context, float dip) {
		// The float dip is boxed as a Float, and the int comes back from cI with no cast, unlike
		// the object-returning helpers below.
		return JniLib1519789123.cI(new Object[]{context, dip, 489});
	}

	public static Bitmap scaleToThumb(Bitmap bmp) {
		return (Bitmap) JniLib1519789123.cL(new Object[]{bmp, 490});
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		return (Bitmap) JniLib1519789123.cL(new Object[]{bitmap, degree, 491});
	}

	public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		return (Bitmap) JniLib1519789123.cL(new Object[]{origin, newWidth, newHeight, 492});
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		return (Bitmap) JniLib1519789123.cL(new Object[]{drawable, 493});
	}

	public static Bitmap decodeBytes(byte[] data) {
		return (Bitmap) JniLib1519789123.cL(new Object[]{data, 494});
	}

	public static BitmapDrawable tintDrawable(BitmapDrawable drawable, int tint) {
		return (BitmapDrawable) JniLib1519789123.cL(new Object[]{drawable, tint, 495});
	}

	public static void loadImage(Uri folderId, int requestCode, Activity activity) {
		JniLib1519789123.cV(new Object[]{folderId, requestCode, activity, 496});
	}

	public static byte[] compressBitmap(Bitmap bitmap, Bitmap.CompressFormat cf) {
		// cL returns Object, which is cast to byte[] here; a result of any other type would fail
		// at this cast with ClassCastException.
		return (byte[]) JniLib1519789123.cL(new Object[]{bitmap, cf, 497});
	}

	public static int spToPx(Context context, float sp) {
		return JniLib1519789123.cI(new Object[]{context, sp, 498});
	}

	public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
		return (Bitmap) JniLib1519789123.cL(new Object[]{bitmap, width, height, 499});
	}

	public static Bitmap decodeFile(String path) {
		return (Bitmap) JniLib1519789123.cL(new Object[]{path, 500});
	}

}
