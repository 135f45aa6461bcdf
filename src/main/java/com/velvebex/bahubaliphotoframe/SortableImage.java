/*
 * Contract for canvas items: a hit test in view coordinates, read access to centre, scale and
 * angle, and drawing.
 */
package com.velvebex.bahubaliphotoframe;

import android.graphics.Canvas;

/**
 * An item that PhotoSortrView123 draws, finds under a finger and drags.
 */
public interface SortableImage {
    boolean contains(float x, float y);

    float getCenterX();

    float getCenterY();

    float getScaleX();

    float getScaleY();

    float getAngle();

    void draw(Canvas canvas);
}
