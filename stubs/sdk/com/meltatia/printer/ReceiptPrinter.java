package com.meltatia.printer;

import android.graphics.Bitmap;

import com.meltatia.DeviceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the terminal's built-in receipt printer: refuses every call while closed (-1) and
 * otherwise keeps what it was given, one entry per call, as the paper would show it.
 */
public class ReceiptPrinter implements PrinterDevice {
    private boolean opened;
    public final List<String> paper = new ArrayList<>();

    public synchronized void open() throws DeviceException {
        if (opened) throw new DeviceException(-1);
        opened = true;
    }

    public synchronized void close() throws DeviceException {
        checkOpened();
        opened = false;
    }

    public void cancelRequest() throws DeviceException {
        checkOpened();
    }

    public synchronized void printText(String text) throws DeviceException {
        checkOpened();
        paper.add(text);
    }

    public synchronized void printlnText(String text) throws DeviceException {
        checkOpened();
        paper.add(text + "\n");
    }

    public synchronized void printlnText(Format format, String text) throws DeviceException {
        checkOpened();
        paper.add(format + text + "\n");
    }

    public synchronized void printBitmap(Bitmap bitmap) throws DeviceException {
        checkOpened();
        if (bitmap == null) throw new DeviceException(-1);
        paper.add("[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
    }

    private void checkOpened() throws DeviceException {
        if (!opened) throw new DeviceException(-1);
    }
}
