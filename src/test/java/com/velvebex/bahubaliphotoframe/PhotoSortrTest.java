/*
 * Checks the touch handling behind PhotoSortrView123: the view consumes every touch. A
 * TouchController drives a single PhotoItem through a test Target, finding the item under the
 * finger, raising it and moving it with the drag. The Target records the raised item in a
 * one-element array because the anonymous class cannot assign a local variable.
 */
package com.velvebex.bahubaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoSortrTest {

    @Test
    public void viewAnswersEachTouchThroughItsController() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSortrView123 view = new PhotoSortrView123(activity, null);
        activity.setContentView(view);
        // Down, move and up must each return true, meaning the view consumed them.
        assertTrue(TestScreens.touch(view, MotionEvent.ACTION_DOWN, 10, 10));
        assertTrue(TestScreens.touch(view, MotionEvent.ACTION_MOVE, 40, 30));
        assertTrue(TestScreens.touch(view, MotionEvent.ACTION_UP, 40, 30));
    }

    @Test
    public void controllerBringsTheTouchedItemToFrontAndDragsItWhenAllowed() {
        final PhotoItem item = new PhotoItem(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), 100, 100);
        final PhotoItem[] raised = new PhotoItem[1];
        TouchController<PhotoItem> controller = new TouchController<>(new TouchController.Target<PhotoItem>() {
            public PhotoItem findItemAt(TouchController.TouchPoint point) {
                return item.contains(point.getX(), point.getY()) ? item : null;
            }

            public void bringToFront(PhotoItem found, TouchController.TouchPoint point) {
                raised[0] = found;
            }

            public boolean canStartDrag(TouchController.TouchPoint point, PhotoItem found) {
                return true;
            }

            public void getItemState(PhotoItem found, TouchController.Transform state) {
                // The item's centre is the transform the controller starts from, so finger motion
                // is applied relative to it.
                state.set(found.getCenterX(), found.getCenterY(), true, 1, false, 1, 1, true, 0);
            }

            public boolean moveItem(PhotoItem found, TouchController.Transform state, TouchController.TouchPoint point) {
                return found.onDrag(state);
            }
        });
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        view.setOnTouchListener((v, event) -> controller.onTouchEvent(event));

        // A touch at (10, 10) misses the 40 px item centred on (100, 100), so nothing is raised
        // and no drag begins; the next down then starts afresh.
        TestScreens.touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        assertNull(raised[0]);
        TestScreens.touch(view, MotionEvent.ACTION_DOWN, 110, 95);
        assertSame(item, raised[0]);
        TestScreens.touch(view, MotionEvent.ACTION_MOVE, 140, 105);
        TestScreens.touch(view, MotionEvent.ACTION_UP, 140, 105);
        // The finger moved from (110, 95) to (140, 105), which is 30 right and 10 down, so the
        // centre goes from (100, 100) to (130, 110).
        assertEquals(130, item.getCenterX(), 0.01);
        assertEquals(110, item.getCenterY(), 0.01);
        // With the 40 px bitmap at scale 1, the moved item spans x 110 to 150 and y 90 to 130, so
        // (145, 125) is inside and (85, 100) is not.
        assertTrue(item.contains(145, 125));
        assertFalse(item.contains(85, 100));
    }
}
