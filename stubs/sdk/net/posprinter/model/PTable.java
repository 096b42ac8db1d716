package net.posprinter.model;

import java.util.ArrayList;
import java.util.List;

/** A text table for a receipt printer: column titles, widths in characters, alignments (0 left, 1 center, 2 right). */
public class PTable {
    private final String[] titles;
    private final Integer[] widths;
    private final Integer[] aligns;
    private final List<String[]> rows = new ArrayList<>();
    private final List<String> remarks = new ArrayList<>();

    public PTable(String[] titles, Integer[] widths, Integer[] aligns) {
        this.titles = titles;
        this.widths = widths;
        this.aligns = aligns;
    }

    /** Adds a row of cells; a non-empty remark prints on its own line below it. */
    public void addRow(String key, String[] cells, String remark) {
        rows.add(cells);
        remarks.add(remark);
    }

    /** The table as lines of text: the titles, then each row (and its remark). */
    public List<String> lines() {
        List<String> out = new ArrayList<>();
        out.add(line(titles));
        for (int i = 0; i < rows.size(); i++) {
            out.add(line(rows.get(i)));
            if (remarks.get(i) != null && !remarks.get(i).isEmpty()) out.add(remarks.get(i));
        }
        return out;
    }

    private String line(String[] cells) {
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < cells.length; c++) {
            String s = cells[c] == null ? "" : cells[c];
            int w = c < widths.length && widths[c] != null ? widths[c] : s.length();
            if (s.length() > w) s = s.substring(0, w);
            int pad = w - s.length();
            int align = c < aligns.length && aligns[c] != null ? aligns[c] : 0;
            int left = align == 2 ? pad : align == 1 ? pad / 2 : 0;
            sb.append(" ".repeat(left)).append(s).append(" ".repeat(pad - left));
        }
        return sb.toString();
    }
}
