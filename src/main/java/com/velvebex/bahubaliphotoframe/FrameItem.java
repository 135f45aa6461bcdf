/*
 * Immutable wrapper for one drawable resource id, which FrameAdapter reads when it binds a grid
 * cell.
 */
package com.velvebex.bahubaliphotoframe;

/**
 * One cell of the frame grid: the frame's drawable.
 */
public class FrameItem {
    private final int imageResource;

    public FrameItem(int imageResource) {
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }
}
