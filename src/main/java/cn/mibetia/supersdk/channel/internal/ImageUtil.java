/*
 * Gathers static helpers for loading bitmaps by path, by name through a Context or from a stream,
 * turning a bitmap into bytes, building a two-state selector drawable and recycling bitmaps. Every
 * Java body is a single call that passes the arguments and a selector number to JniLib1519789123.
 * Callers see only the declared signatures, including the checked exceptions.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.bangcle.andJni.JniLib1519789123;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class ImageUtil {

	private static final int SAMPLE_SIZE = 1;
	
	/**
	 * With the constructor private, the class cannot be instantiated from outside and is used only
	 * through its static methods.
	 */
	private ImageUtil() {
	}

	/**
	 * Declared to throw Exception, so callers of loadFromPath, loadBitmap and decodeStream must
	 * catch or rethrow it, although the Java body is one bridge call.
	 */
	public static Bitmap loadFromPath(String path) throws Exception {
		return (Bitmap) JniLib1519789123.cL(new Object[]{path, 520});
	}
	
	public static Bitmap loadBitmap(Context context, String name)
			throws Exception {
		return (Bitmap) JniLib1519789123.cL(new Object[]{context, name, 517});
	}
	
	public static byte[] toBytes(Bitmap bmp) throws IOException {
		return (byte[]) JniLib1519789123.cL(new Object[]{bmp, 518});
	}

	public static Bitmap decodeStream(InputStream is) throws Exception {
		return (Bitmap) JniLib1519789123.cL(new Object[]{is, 510});
	}

	public static Drawable getDrawable(Context context, String name) {
		return (Drawable) JniLib1519789123.cL(new Object[]{context, name, 511});
	}

	/**
	 * The two drawables reach the bridge in the same normal-then-active order as the parameters,
	 * ahead of selector 512.
	 */
	public static StateListDrawable createSelector(Context context, Drawable normal, Drawable active) {
		return (StateListDrawable) JniLib1519789123.cL(new Object[]{context, normal, active, 512});
	}

	public static void decodeRegion(byte[] data, Rect rect) {
		JniLib1519789123.cV(new Object[]{data, rect, 516});
	}

	private static void writeBitmap(Bitmap bmp, byte[] spm) {
		JniLib1519789123.cV(new Object[]{bmp, spm, 513});
	}

	private static int readInt(byte[] data, int offset) {
		return JniLib1519789123.cI(new Object[]{data, offset, 509});
	}

	private static void writeInt(OutputStream os, int data) throws IOException {
		JniLib1519789123.cV(new Object[]{os, data, 514});
	}

	private static void writeBytes(byte[] data, int off, int length) {
		JniLib1519789123.cV(new Object[]{data, off, length, 515});
	}

	/**
	 * 回收bitmap对象。
	 * @param bmp bitmap needed to recycle.
	 */
	public static void recycle(Bitmap bmp) {
		JniLib1519789123.cV(new Object[]{bmp, 519});
	}
	
}
