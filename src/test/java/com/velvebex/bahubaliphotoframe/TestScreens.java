/*
 * Shared helpers for the tests. openEditor puts a known photo and the first frame into
 * AppConstants and builds the editor, and touch sends one-pointer events to a view. picture and
 * save render a view or a whole window into a bitmap for pixel checks.
 */
package com.velvebex.bahubaliphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** Shared steps of the tests: the editor with a photo, touches, and pictures of what is shown. */
final class TestScreens {
    private TestScreens() {
    }

    /** Opens the editor on a 200x200 photo, blue with a red top half, under the first frame. */
    static Edit_Photo_Activity openEditor() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 200, 100, red);
        // These static fields outlive earlier tests, so they are set here to give every editor the
        // same photo and frame.
        AppConstants.defaultBitmap = photo;
        AppConstants.selectedFrameIndex = 0;
        Edit_Photo_Activity editor = Robolectric.buildActivity(Edit_Photo_Activity.class).setup().get();
        // Idling runs the work posted during setup, so the returned editor is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static boolean touch(View view, int action, float x, float y) {
        // Down time and meta state are 0, and x and y are in the receiving view's coordinates. The
        // result tells whether the view consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Draws the view as it is shown; saves the picture as target/NAME.png when a name is given. */
    static Bitmap picture(View view, String name) throws Exception {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (name != null) {
            // target is relative to the working directory and must already exist, or
            // FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return bitmap;
    }

    static Bitmap save(Activity activity, String name) throws Exception {
        return picture(activity.getWindow().getDecorView(), name);
    }
}
