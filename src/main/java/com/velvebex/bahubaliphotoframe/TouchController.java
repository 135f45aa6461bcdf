/*
 * Drives single-finger drags: a touch down snapshots the hit item's state once, and each move
 * hands the Target a copy of that snapshot with only its centre shifted. Scale, angle and their
 * flags pass through unchanged, so this class never alters them itself. Every move is computed
 * from the start state and the down point, not from the previous move, so rounding cannot build up
 * over a long drag.
 */
package com.velvebex.bahubaliphotoframe;

import android.view.MotionEvent;

/**
 * Turns a view's touches into drags of the items it shows. On a touch down it asks its Target for
 * the item under the finger and brings that item to the front; when the Target lets that item be
 * dragged, each move hands the Target the item's state shifted by the finger's travel.
 */
public class TouchController<T> {

    /**
     * bringToFront is called even when findItemAt returns null, so an implementation must accept a
     * null item.
     */
    public interface Target<T> {
        T findItemAt(TouchPoint point);

        void bringToFront(T item, TouchPoint point);

        boolean canStartDrag(TouchPoint point, T item);

        void getItemState(T item, Transform state);

        /**
         * The boolean it returns is ignored by this controller.
         */
        boolean moveItem(T item, Transform state, TouchPoint point);
    }

    /**
     * One instance is reused for every event, so a Target that keeps a point must copy it, for
     * example with set.
     */
    public static class TouchPoint {
        float x, y;

        public void set(TouchPoint other) {
            x = other.x;
            y = other.y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /** An item's position, size and angle, with flags for which of them a drag may change. */
    public static class Transform {
        float centerX, centerY, scale, scaleX, scaleY, angle;
        boolean updateScale, updateScaleXY, updateAngle;

        public void set(float centerX, float centerY, boolean updateScale, float scale,
                        boolean updateScaleXY, float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }
    }

    private final Target<T> target;
    private final TouchPoint point = new TouchPoint();
    /**
     * start is filled once per gesture by getItemState; moved is rewritten on each move, and the
     * same instance is passed every time.
     */
    private final Transform start = new Transform();
    private final Transform moved = new Transform();
    private T dragged;
    /**
     * Finger position at touch down; each move's offset is measured from here.
     */
    private float downX, downY;

    public TouchController(Target<T> target) {
        this.target = target;
    }

    /** Handles every event of a gesture, so the view keeps receiving it after the touch down. */
    public boolean onTouchEvent(MotionEvent event) {
        point.x = event.getX();
        point.y = event.getY();
        // getActionMasked strips the pointer index, so POINTER_DOWN and POINTER_UP reach none of
        // these cases and are ignored, while moves keep following pointer 0.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                T item = target.findItemAt(point);
                target.bringToFront(item, point);
                dragged = item != null && target.canStartDrag(point, item) ? item : null;
                if (dragged != null) {
                    target.getItemState(dragged, start);
                    downX = point.x;
                    downY = point.y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    // Example: an item centred at (100, 100), grabbed at (150, 120) and moved to
                    // (170, 160), gets centre (120, 140).
                    moved.set(start.centerX + point.x - downX, start.centerY + point.y - downY,
                            start.updateScale, start.scale, start.updateScaleXY, start.scaleX,
                            start.scaleY, start.updateAngle, start.angle);
                    target.moveItem(dragged, moved, point);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                break;
        }
        return true;
    }
}
