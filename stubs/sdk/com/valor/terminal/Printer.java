// Stand-in for the terminal's receipt printer and the cash drawer on its port (devices): keeps every
// receipt printed, as text lines, and counts drawer openings.
package com.valor.terminal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Printer {
    /** Every receipt printed, oldest first. */
    public static final List<List<String>> receipts = new CopyOnWriteArrayList<>();
    public static final AtomicInteger drawerOpenings = new AtomicInteger();

    private Printer() {
    }

    public static void print(List<String> lines) {
        receipts.add(List.copyOf(lines));
    }

    public static void openDrawer() {
        drawerOpenings.incrementAndGet();
    }
}
