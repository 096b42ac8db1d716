/*
 * Static helpers that load a drawable resource, scale it to 320x240 and encode bitmaps as PNG
 * bytes for the customer display.
 */
package com.meltatia.sdk.customerdisplay.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltatia.sdk.util.Logger;

import java.io.ByteArrayOutputStream;

public class PngUtils {

	/**
	 * Returns null if decoding throws, after printing the stack trace.
	 */
	public static Bitmap loadPngAsBitmap(Context context, int resId) {
		try {
			
			return (BitmapFactory.decodeResource(context.getResources(), resId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; null is returned when
		// compression fails.
		boolean ret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (ret) {
			return baos.toByteArray();
		}
		return null;
	}
	public static byte[] loadPngAsBytes(Context context, int resId) {
		Bitmap bitmap = loadPngAsBitmap(context, resId);
		if (bitmap == null) {
			return null;
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, 320, 240, true);
		Logger.debug("loadPngAsBytes(%s, %s)", bitmap.getWidth(), bitmap.getHeight());
		
		return bitmapToPngBytes(bitmap);
	}
}
