/*
 * A transparent view that keeps a list of sortable images, paints them in list order and passes
 * each touch event it receives to a TouchController, which calls back through the Target methods.
 * Each Target method forwards to a public counterpart, so the behaviour lives in the public
 * methods. List order is the stacking order: the last element is drawn on top and hit-tested
 * first, and raiseItem moves a touched item to the end. The pointer field records the latest touch
 * point passed to a drag or a raise.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PhotoSortrView123 extends View
        implements TouchController.Target<SortableImage> {

    private ArrayList<SortableImage> items = new ArrayList<>();

    private TouchController<SortableImage> sorter = new TouchController<>(this);
    private TouchController.TouchPoint pointer = new TouchController.TouchPoint();

    /**
     * Bit flags read by updateItemState, using bit values 1 and 2. With the starting value 1, the
     * three booleans passed to Transform.set come out true, false, true.
     */
    private int updateFlags = 1;


    public PhotoSortrView123(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoSortrView123(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        setupDisplay(context);

    }

    /**
     * Portrait takes the smaller display side as width and the larger as height, and landscape
     * does the reverse; a 1080 by 1920 screen in portrait gives width 1080 and height 1920.
     */
    private void setupDisplay(Context context) {

        Resources resources = context.getResources();
        setBackgroundColor(Color.TRANSPARENT);

        DisplayMetrics metrics = resources.getDisplayMetrics();

        int mWidth = 0, mHeight = 0;

        // capture max/min display dimension
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        } else {
            mWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        }

        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        } else {
            mHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        }

    }

    @Override
    public boolean canStartDrag(TouchController.TouchPoint point, SortableImage item) {
        return onItemSelect(point, item);
    }

    @Override
    public boolean moveItem(SortableImage item, TouchController.Transform state, TouchController.TouchPoint point) {
        return dragItem(item, state, point);
    }

    @Override
    public void bringToFront(SortableImage item, TouchController.TouchPoint point) {
        raiseItem(item, point);
    }

    @Override
    public void getItemState(SortableImage item, TouchController.Transform state) {
        updateItemState(item, state);
    }

    @Override
    public SortableImage findItemAt(TouchController.TouchPoint point) {

        float x = point.getX();
        float y = point.getY();

        int size = items.size();
        // since our items are unsorted, we test those that were added last first
        for (int i = size - 1; i >= 0; i--) {
            // Every element must be a PhotoItem or the cast throws ClassCastException. The method
            // returns null for an empty list or when no item contains the point.
            SortableImage item = (PhotoItem) items.get(i);
            if (item.contains(x, y)) return item;
        }
        return null;
    }

    /**
     * The uniform scale passed is the mean of the two axis scales, so scaleX 1.0 and scaleY 2.0
     * give 1.5. Bit 2 of updateFlags decides which of the first two booleans is true.
     */
    public void updateItemState(SortableImage item, TouchController.Transform state) {
        state.set(item.getCenterX(), item.getCenterY(), (updateFlags & 2) == 0,
                (item.getScaleX() + item.getScaleY()) / 2.0F, (updateFlags & 2) != 0,
                item.getScaleX(), item.getScaleY(), (updateFlags & 1) != 0, item.getAngle());
    }

    /**
     * canStartDrag forwards here and gets false for every point and item.
     */
    public boolean onItemSelect(TouchController.TouchPoint point, SortableImage item) {
        return false;
    }

    public void raiseItem(SortableImage item, TouchController.TouchPoint point) {
        pointer.set(point);

        // Removing and then appending moves the item to the top of the stack; an item not yet in
        // the list is simply appended. A null item still records the pointer and triggers a
        // redraw.
        if (null != item) {
            items.remove(item);
            items.add(item);
        }
        invalidate();
    }

    public boolean dragItem(SortableImage item, TouchController.Transform state, TouchController.TouchPoint point) {
        pointer.set(point);
        // This also casts to PhotoItem. A redraw is requested only when onDrag reports a change,
        // so a touch that changes nothing causes no repaint.
        boolean moved = ((PhotoItem) item).onDrag(state);
        if (moved)
            invalidate();

        return moved;
    }


    // redraw all sorted images
    @Override
    protected void onDraw(Canvas canvas) {
        // Later indices paint over earlier ones, which matches the top-first search in findItemAt.
        super.onDraw(canvas);

        int size = items.size();
        for (int i = 0; i < size; i++){
            items.get(i).draw(canvas);
        }


    }

    /**
     * The controller's result decides whether this view consumes the event and keeps getting the
     * rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // we pass on the events to the sorter, and we are Done if it/'s been handled
        return sorter.onTouchEvent(event);

    }


}
