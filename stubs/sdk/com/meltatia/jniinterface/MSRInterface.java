package com.meltatia.jniinterface;

/**
 * Stand-in of the magnetic-stripe reader driver behind the JNI entry points; loads no native
 * library. swipeCard is the reader's input (a card drawn through it, up to three tracks).
 * waitForSwipe returns at once with FOUND_CARD when a swipe is waiting, with USER_CANCEL after
 * cancelWait, else after the timeout in milliseconds (0 = no limit) with TIMEOUT. An absent track
 * reports error -1.
 */
public class MSRInterface {
    public static final int TRACK_COUNT = 3;
    public static final int MSR_CARD_EVENT_FOUND_CARD = 0;
    public static final int MSR_CARD_EVENT_USER_CANCEL = 1;
    public static final int MSR_CARD_EVENT_TIMEOUT = 2;
    public static volatile int eventID;

    private static final Object lock = new Object();
    private static boolean opened, swiped, cancelled;
    private static byte[][] tracks = new byte[TRACK_COUNT][];

    public static void swipeCard(byte[]... cardTracks) {
        synchronized (lock) {
            tracks = new byte[TRACK_COUNT][];
            for (int i = 0; i < TRACK_COUNT && i < cardTracks.length; i++) tracks[i] = cardTracks[i];
            swiped = true;
            lock.notifyAll();
        }
    }

    public static int open() {
        synchronized (lock) {
            if (opened) return -1;
            opened = true;
            return 0;
        }
    }

    public static int close() {
        synchronized (lock) {
            if (!opened) return -1;
            opened = false;
            return 0;
        }
    }

    public static boolean isOpened() {
        synchronized (lock) {
            return opened;
        }
    }

    public static void clear() {
        synchronized (lock) {
            tracks = new byte[TRACK_COUNT][];
            swiped = false;
            cancelled = false;
        }
    }

    public static void cancelWait() {
        synchronized (lock) {
            cancelled = true;
            lock.notifyAll();
        }
    }

    public static void waitForSwipe(int timeout) {
        synchronized (lock) {
            long end = System.currentTimeMillis() + timeout;
            try {
                while (!swiped && !cancelled) {
                    long left = end - System.currentTimeMillis();
                    if (timeout > 0 && left <= 0) break;
                    lock.wait(timeout > 0 ? left : 0);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            eventID = swiped ? MSR_CARD_EVENT_FOUND_CARD : cancelled ? MSR_CARD_EVENT_USER_CANCEL : MSR_CARD_EVENT_TIMEOUT;
            swiped = false;
            cancelled = false;
        }
    }

    public static int getTrackError(int index) {
        synchronized (lock) {
            if (index < 0 || index >= TRACK_COUNT) return -1;
            return tracks[index] == null ? -1 : 0;
        }
    }

    public static int getTrackDataLength(int index) {
        synchronized (lock) {
            if (index < 0 || index >= TRACK_COUNT) return -1;
            return tracks[index] == null ? 0 : tracks[index].length;
        }
    }

    public static int getTrackData(int index, byte[] buffer, int length) {
        synchronized (lock) {
            if (index < 0 || index >= TRACK_COUNT || tracks[index] == null
                    || buffer == null || length > buffer.length || length < tracks[index].length) return -1;
            System.arraycopy(tracks[index], 0, buffer, 0, tracks[index].length);
            return tracks[index].length;
        }
    }
}
