// Replacement of the terminal payment SDK's printer utility (no registry serves it): lays each draw
// call out as text lines of a receipt on 58 mm paper (384 dots, a character half the text size wide,
// a line 24 dots high) and prints the receipt on the terminal's printer (com.valor.terminal.Printer).
// Answers 0, or 1 for a missing or bad argument.
package com.valor.valorsdk.Util;

import android.graphics.Bitmap;
import android.graphics.Paint;
import com.valor.terminal.Printer;
import java.util.ArrayList;
import java.util.List;

public class ValorPrint {
    private static final int PAPER_DOTS = 384;
    private static final int LINE_DOTS = 24;
    private final List<String> lines = new ArrayList<>();

    public synchronized int initPrinter() {
        lines.clear();
        return 0;
    }

    public synchronized int drawtext(String text, float textSize, boolean bold, Paint.Align align) {
        if (text == null || textSize <= 0) {
            return 1;
        }
        int width = columns(textSize);
        int space = Math.max(0, width - text.length());
        int indent = align == Paint.Align.CENTER ? space / 2 : align == Paint.Align.RIGHT ? space : 0;
        lines.add(" ".repeat(indent) + text);
        return 0;
    }

    /** The text offsetY dots below the last line. */
    public synchronized int drawtextOffset(float offsetY, String text, float textSize, boolean bold, Paint.Align align) {
        if (offsetY < 0 || text == null) {
            return 1;
        }
        feedPaper(offsetY);
        return drawtext(text, textSize, bold, align);
    }

    public synchronized int drawTwotext(String left, String right, float textSize, boolean bold) {
        if (left == null || right == null || textSize <= 0) {
            return 1;
        }
        lines.add(left + " ".repeat(Math.max(1, columns(textSize) - left.length() - right.length())) + right);
        return 0;
    }

    public synchronized int drawThreetext(String left, String center, String right, float textSize, boolean bold) {
        if (left == null || center == null || right == null || textSize <= 0) {
            return 1;
        }
        int third = columns(textSize) / 3;
        String middle = " ".repeat(Math.max(0, (third - center.length()) / 2)) + center;
        lines.add(cell(left, third) + cell(middle, third)
                + " ".repeat(Math.max(0, columns(textSize) - 2 * third - right.length())) + right);
        return 0;
    }

    /** One column per text, each percents[i] of the paper wide. */
    public synchronized int drawMultitext(int[] percents, String[] texts, float textSize, boolean bold) {
        if (percents == null || texts == null || percents.length != texts.length || textSize <= 0) {
            return 1;
        }
        int total = 0;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            total += percents[i];
            if (texts[i] == null || percents[i] < 0 || total > 100) {
                return 1;
            }
            line.append(cell(texts[i], columns(textSize) * percents[i] / 100));
        }
        lines.add(line.toString().stripTrailing());
        return 0;
    }

    /** Light text on a dark band: the same characters on the receipt. */
    public synchronized int drawReverseText(String text, float textSize, boolean bold, Paint.Align align) {
        return drawtext(text, textSize, bold, align);
    }

    public synchronized int drawimage(Bitmap image) {
        if (image == null) {
            return 1;
        }
        return drawtext("[image " + image.getWidth() + "x" + image.getHeight() + "]", LINE_DOTS, false, Paint.Align.CENTER);
    }

    public synchronized int feedPaper(float dots) {
        if (dots < 0) {
            return 1;
        }
        for (int i = Math.round(dots / LINE_DOTS); i > 0; i--) {
            lines.add("");
        }
        return 0;
    }

    /** Prints the lines drawn since the last print and starts a new receipt. */
    public synchronized int print() {
        Printer.print(lines);
        lines.clear();
        return 0;
    }

    private static int columns(float textSize) {
        return Math.max(1, (int) (PAPER_DOTS / (textSize / 2)));
    }

    private static String cell(String text, int width) {
        return text.length() >= width ? text.substring(0, width) : text + " ".repeat(width - text.length());
    }
}
