/*
 * Records one deleted row or column of a transport table with the position and value of its
 * element, and looks such records up by index and kind.
 */
package com.zalvavik.transport.potentials;

import java.util.List;

/**
 * A row or a column deleted by the deletions method, with its single (non-compensable) element
 */
public class DelColRow {
    /**
     * Holds a row number when isRow is true and a column number otherwise. Row 2 and column 2 can
     * both exist; find tells them apart by isRow.
     */
    private final int index;
    private final boolean isRow;
    private final int necompElX;
    private final int necompElY;
    private final int necompValue;

    public DelColRow(int index, boolean isRow, int necompElX, int necompElY, int necompValue) {
        this.index = index;
        this.isRow = isRow;
        this.necompElX = necompElX;
        this.necompElY = necompElY;
        this.necompValue = necompValue;
    }

    public boolean isRow() {
        return isRow;
    }

    public int getNecompElX() {
        return necompElX;
    }

    public int getNecompElY() {
        return necompElY;
    }

    public int getNecompValue() {
        return necompValue;
    }

    public static DelColRow findRowForIndex(int index, List<DelColRow> delColRows) {
        return find(index, true, delColRows);
    }

    public static DelColRow findColForIndex(int index, List<DelColRow> delColRows) {
        return find(index, false, delColRows);
    }

    /**
     * Scans the list in order and returns the first record matching both index and kind, or null
     * when none matches, including for an empty list.
     */
    private static DelColRow find(int index, boolean isRow, List<DelColRow> delColRows) {
        for (DelColRow delColRow : delColRows) {
            if (delColRow.index == index && delColRow.isRow == isRow) return delColRow;
        }
        return null;
    }
}
