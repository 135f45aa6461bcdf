/*
 * Immutable pair of a drawable resource id and a display name, which FilterAdapter reads when it
 * binds a cell.
 */
package com.velvebex.bahubaliphotoframe;

/**
 * One cell of the editor's filter strip: a thumbnail drawable and the filter's name.
 */
public class FilterItem {
    private final int thumbnail;
    private final String name;

    public FilterItem(int thumbnail, String name) {
        this.thumbnail = thumbnail;
        this.name = name;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }
}
