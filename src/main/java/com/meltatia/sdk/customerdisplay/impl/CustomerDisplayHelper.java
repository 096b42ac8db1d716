/*
 * Keeps its own native display handle, separate from CustomerDisplayDeviceImpl, and uses it to
 * push a bundled PNG resource to the customer screen, opening the display lazily.
 */
package com.meltatia.sdk.customerdisplay.impl;

import android.content.Context;

import com.meltatia.jniinterface.CustomerDisplayInterface;
import com.meltatia.sdk.util.Logger;

public class CustomerDisplayHelper {
	private volatile static CustomerDisplayHelper instance;
	/**
	 * Zero means not open; close releases the handle and then resets it to zero.
	 */
	private int handle = 0;
	private CustomerDisplayHelper() {}

	public static CustomerDisplayHelper getInstance() {
		if (instance == null) {
			synchronized (CustomerDisplayHelper.class) {
				if (instance == null)
					instance = new CustomerDisplayHelper();
			}
		}
		return instance;
	}

	public void open() {
		handle = CustomerDisplayInterface.open();
	}

	public void writePng(Context context, int id) {
		if (!isOpened()) {
			open();
		}
		if (isOpened()) {
			// PngUtils scales the resource to 320x240; the native result is only logged, not
			// checked.
			Logger.debug("writePng(%s)", CustomerDisplayInterface.writePng(handle,0x0,0x0,0x140,0xf0, getPngData(context, id)));
		}
	}

	private byte[] getPngData(Context context, int id) {
		return PngUtils.loadPngAsBytes(context, id);
	}

	public boolean isOpened() {
		return handle != 0;
	}

	public void close() {
		if (isOpened()) {
			CustomerDisplayInterface.close(handle);
			handle = 0;
		}
	}
}
