/*
 * Drives the customer-facing display through a native interface as a process-wide singleton. open
 * obtains a native handle that every later call passes back. The image, keep and close methods
 * first require the device to be open, and they hand a negative native result to
 * throwsExceptionByErrorResult. Images are scaled to 320x240, encoded as PNG and written at the
 * screen origin.
 */
package com.meltatia.sdk.customerdisplay.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltatia.DeviceException;
import com.meltatia.customerdisplay.CustomerDisplayDevice;
import com.meltatia.jniinterface.CustomerDisplayInterface;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.Logger;

public class CustomerDisplayDeviceImpl extends AbstractDevice implements CustomerDisplayDevice {
	private static final String TAG = "CustomerDisplayDeviceImpl";
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile CustomerDisplayDevice instance;
	/**
	 * Native handle, which stays -1 until open succeeds; close does not reset it.
	 */
	private int openId = -1;

    protected CustomerDisplayDeviceImpl() {
    }

    public static CustomerDisplayDevice getInstance() {
    	if (instance == null) {
			synchronized (CustomerDisplayDeviceImpl.class) {
				if (instance == null)
					instance = new CustomerDisplayDeviceImpl();
			}
		}
		return instance;
    }

	@Override
	public void open() throws DeviceException {
		Debug.debug("<<<<<CustomerDisplayDeviceImpl open");
		checkOpened();
		openId = CustomerDisplayInterface.open();
		// Zero counts as failure here as well as negative values, and isOpened is set only on
		// success.
		if (openId <= 0) {
			throwsExceptionByErrorResult(openId);
		} else {
			isOpened = true;
		}
		Debug.debug(">>>>>CustomerDisplayDeviceImpl open end");

	}

	@Override
	public boolean displayImageOnCustomerScreen(byte[] data) throws DeviceException {
		Debug.debug("<<<<<CustomerDisplayDeviceImpl displayImageOnCustomerScreen byte[]");
    	// Only the argument check and the open-state check hold the lock; decoding, encoding and
    	// the native write run outside it.
    	synchronized (this) {
	    	checkNull(data);
	    	checkNotOpened();
    	}
    	Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    	checkNull(bitmap);
    	// Scaled to 320x240 so that it matches the 0x140 by 0xF0 region passed to writePng below.
    	bitmap = Bitmap.createScaledBitmap(bitmap, 320, 240, true);

		Logger.debug("loadPngAsBytes(%s, %s)", bitmap.getWidth(), bitmap.getHeight());
		byte[] pngData = PngUtils.bitmapToPngBytes(bitmap);

		int ret = CustomerDisplayInterface.writePng(openId, 0x0, 0x0, 0x140, 0xf0, pngData);
		if(ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug(">>>>>CustomerDisplayDeviceImpl displayImageOnCustomerScreen byte[] end");

        return true;
	}

	@Override
    public boolean displayImageOnCustomerScreen(Bitmap image) throws DeviceException {
    	Debug.debug("<<<<<CustomerDisplayDeviceImpl displayImageOnCustomerScreen Bitmap");
    	synchronized (this) {
    		checkNull(image);
        	checkNotOpened();
		}

			image = Bitmap.createScaledBitmap(image, 320, 240, true);

    	Logger.debug("loadPngAsBytes(%s, %s)", image.getWidth(), image.getHeight());
    	byte[]  data = PngUtils.bitmapToPngBytes(image);

    	int ret = CustomerDisplayInterface.writePng(openId, 0x0, 0x0, 0x140, 0xf0, data);
		if(ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug(">>>>>CustomerDisplayDeviceImpl displayImageOnCustomerScreen Bitmap end");
        return true;
    }

	@Override
	public void keepImageOnClose(boolean isKeep) throws DeviceException {
		Debug.debug("<<<<<CustomerDisplayDeviceImpl keepImageOnClose");
		synchronized (this) {
			checkNotOpened();
		}
		Debug.debug("isKeep: " + isKeep);
		int ret;
		if (isKeep) {
			// Control code 6 carries the keep-on-close setting as 1 or 0; keepImageOnSleep uses
			// code 7 in the same way.
			ret = CustomerDisplayInterface.ctrlDevs(openId, 6, 1);
		}
		else {
			ret = CustomerDisplayInterface.ctrlDevs(openId, 6, 0);
		}

		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug(">>>>>CustomerDisplayDeviceImpl keepImageOnClose");
	}

	@Override 
	public void keepImageOnSleep(boolean isKeep) throws DeviceException {
		Debug.debug("<<<<<CustomerDisplayDeviceImpl keepImageOnSleep");
		synchronized (this) {
			checkNotOpened();
		}
		Debug.debug("isKeep: " + isKeep);
		int ret;
		if (isKeep) {
			ret = CustomerDisplayInterface.ctrlDevs(openId, 7, 1);
		}
		else {
			ret = CustomerDisplayInterface.ctrlDevs(openId, 7, 0);
		}

		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}

		Debug.debug(">>>>>CustomerDisplayDeviceImpl keepImageOnSleep");

	}

	@Override
	public void close() throws DeviceException {
		Debug.debug("<<<<<CustomerDisplayDeviceImpl close");
		checkNotOpened();
		// isOpened is cleared before the native close, so the object reports closed even if that
		// call then fails.
		isOpened = false;

		int ret = CustomerDisplayInterface.close(openId);
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}

		Debug.debug(">>>>>CustomerDisplayDeviceImpl close end");
	}

	@Override
	public void cancelRequest() throws DeviceException {
		// Nothing is cancelled; the method only logs.
		Debug.debug("<<<<<CustomerDisplayDeviceImpl cancelRequest");
		Debug.debug(">>>>>CustomerDisplayDeviceImpl cancelRequest end");
	}
}
