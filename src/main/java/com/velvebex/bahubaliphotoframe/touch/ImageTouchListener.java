/*
 * Tracks each gesture as NONE, DRAG or ZOOM and rebuilds the image matrix on every move from a
 * copy saved when the drag or pinch began, plus the offset or spacing ratio since then. Rebuilding
 * from that saved copy, rather than adding each small step to the running matrix, keeps the steps
 * from compounding.
 */
package com.velvebex.bahubaliphotoframe.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves and zooms the photo of an ImageView whose scaleType is matrix: one finger drags it, two
 * fingers pinch-zoom it about their midpoint. Each gesture starts from the view's current matrix.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    /** Finger spacing, in pixels, below which a pinch is not measured. */
    private static final float MIN_SPACING = 10f;

    /**
     * matrix is the working result; savedMatrix is its state when the current drag or pinch began.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private int mode = NONE;
    /**
     * Starts at 1 so no ratio divides by zero; it is only read in ZOOM mode, which requires it to
     * exceed MIN_SPACING.
     */
    private float oldSpacing = 1f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reading the view's current matrix lets a new gesture continue from wherever the
                // last gesture, or the layout, left the image.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldSpacing = spacing(event);
                // Fingers closer than 10 pixels leave the mode as it was, so the drag carries on.
                if (oldSpacing > MIN_SPACING) {
                    // The matrix at this moment, including any drag so far, becomes the base that
                    // the zoom scales.
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting either finger of a pinch ends the gesture entirely; the finger left down
            // does not drag again until a new touch down.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && spacing(event) > MIN_SPACING) {
                    // Example: fingers 200 pixels apart at pointer down and 300 apart now give
                    // scale 1.5, applied about the midpoint fixed at pointer down.
                    float scale = spacing(event) / oldSpacing;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
        }
        // Set on every event; on down, pointer down and up the matrix is unchanged, so setting it
        // has no visible effect.
        view.setImageMatrix(matrix);
        return true;
    }

    private static float spacing(MotionEvent event) {
        // Measures only pointers 0 and 1, so a third finger is ignored.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
