package net.posprinter;

import android.graphics.Bitmap;

/** A bitmap as rows of dots, 8 to a byte, high bit first: scaled to a width in dots, a bit set where the pixel is dark. */
final class Raster {
    final int widthBytes;
    final int height;
    final byte[] dots;

    Raster(Bitmap bitmap, int width) {
        int sw = bitmap.getWidth(), sh = bitmap.getHeight();
        int w = width > 0 ? width : sw;
        height = Math.max(1, (int) ((long) sh * w / sw));
        widthBytes = (w + 7) / 8;
        dots = new byte[widthBytes * height];
        int[] px = new int[sw * sh];
        bitmap.getPixels(px, 0, sw, 0, 0, sw, sh);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[(int) ((long) y * sh / height) * sw + (int) ((long) x * sw / w)];
                int a = c >>> 24;
                int luma = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                // laid over white paper
                if ((luma * a + 255 * (255 - a)) / 255 < 128) dots[y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
    }

    /** The dots with 1 for white, as TSPL takes them. */
    byte[] inverted() {
        byte[] out = new byte[dots.length];
        for (int i = 0; i < out.length; i++) out[i] = (byte) ~dots[i];
        return out;
    }

    String hex() {
        StringBuilder sb = new StringBuilder(dots.length * 2);
        for (byte b : dots) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
