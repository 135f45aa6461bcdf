/*
 * Exercises the photo editor under Robolectric: a one-finger drag and a two-finger pinch must
 * change the photo view's image matrix, and a filter tap must reach GPUImage (read back through
 * ShadowGPUImage) and replace the shown bitmap. The effect, gallery, back and home buttons must
 * toggle the panel or start the expected screen. Each editor test starts from
 * TestScreens.openEditor, so the photo and frame come from shared static state.
 */
package com.velvebex.bahubaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvebex.bahubaliphotoframe.shadows.ShadowGPUImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Two pointers, ids 0 and 1, sit on y = 100 at x = 100 minus and plus the spread, so their
     * distance is twice the spread. The coordinates are the photo view's own, since these events
     * go straight to it.
     */
    private static MotionEvent pinch(int action, float spread) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100 - spread;
        coords[1].x = 100 + spread;
        coords[0].y = coords[1].y = 100;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Copies the 3x3 image matrix row by row, so Matrix.MTRANS_X, MSCALE_X and the like can index
     * it.
     */
    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void editorShowsPhotoInTheFrameAndDragAndPinchMoveAndZoomIt() throws Exception {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        TestScreens.save(editor, "editor");
        ImageView photo = editor.findViewById(R.id.piciv);
        int[] at = new int[2];
        // Touches go to the decor view in window coordinates, so the photo's offset in the window
        // is added to each point.
        photo.getLocationInWindow(at);
        View window = editor.getWindow().getDecorView();

        TestScreens.touch(window, MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 50);
        TestScreens.touch(window, MotionEvent.ACTION_MOVE, at[0] + 80, at[1] + 70);
        TestScreens.touch(window, MotionEvent.ACTION_UP, at[0] + 80, at[1] + 70);
        // Moving from +50,+50 to +80,+70 must translate the image by exactly the finger's travel,
        // 30 px across and 20 px down.
        assertEquals(30, values(photo)[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values(photo)[Matrix.MTRANS_Y], 0.01);

        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 20));
        // The second finger's pointer index 1 is packed into the action bits, as Android does for
        // ACTION_POINTER_DOWN.
        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20));
        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 40));
        // The fingers go from 40 px apart to 80 px apart, so the scale must be 80 / 40 = 2.
        assertEquals(2, values(photo)[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void filterTapHandsItsFilterToGpuImageAndShowsTheResult() {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        RecyclerView strip = editor.findViewById(R.id.rvselect);
        assertEquals(21, strip.getAdapter().getItemCount());
        View bw = strip.findViewHolderForAdapterPosition(4).itemView;
        TextView name = bw.findViewById(R.id.filter_name);
        assertEquals("B&W", name.getText().toString());
        assertNotEquals(Typeface.DEFAULT, name.getTypeface());

        bw.performClick();
        ShadowGPUImage gpu = Shadow.extract(editor.gpuImage);
        assertTrue(gpu.getFilter() instanceof GPUImageGrayscaleFilter);
        ImageView photo = editor.findViewById(R.id.piciv);
        BitmapDrawable shown = (BitmapDrawable) photo.getDrawable();
        // The shown bitmap must be a new object, not defaultBitmap itself, yet pixel-equal to it,
        // so the editor must have replaced the drawable rather than kept the original bitmap.
        assertNotSame(AppConstants.defaultBitmap, shown.getBitmap());
        assertTrue(AppConstants.defaultBitmap.sameAs(shown.getBitmap()));

        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 must give exactly GPUImageFilter, not a subclass.
        assertSame(GPUImageFilter.class, gpu.getFilter().getClass());
    }

    @Test
    public void createFilterGivesEachNamedFilterItsLook() {
        // Indices 1 to 20 must each give a subclass, while 0 and 21 fall back to the plain filter.
        // The first argument is null, so these calls pass only if createFilter builds these
        // filters without it.
        for (int i = 1; i < 21; i++) {
            assertNotSame("filter " + i, GPUImageFilter.class, ImageUtils.createFilter(null, i).getClass());
        }
        assertSame(GPUImageFilter.class, ImageUtils.createFilter(null, 0).getClass());
        assertSame(GPUImageFilter.class, ImageUtils.createFilter(null, 21).getClass());
        assertTrue(ImageUtils.createFilter(null, 4) instanceof GPUImageGrayscaleFilter);
        // Index 15 is a filter group whose first member is grayscale.
        GPUImageFilterGroup inkwell = (GPUImageFilterGroup) ImageUtils.createFilter(null, 15);
        assertTrue(inkwell.getFilters().get(0) instanceof GPUImageGrayscaleFilter);
    }

    @Test
    public void effectButtonTogglesThePanelAndFrameGalleryOpensTheGrid() {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        View effects = editor.findViewById(R.id.effectll);
        assertEquals(View.VISIBLE, effects.getVisibility());
        editor.findViewById(R.id.iveffect).performClick();
        assertEquals(View.GONE, effects.getVisibility());
        editor.findViewById(R.id.iveffect).performClick();
        assertEquals(View.VISIBLE, effects.getVisibility());

        editor.findViewById(R.id.ivframgallery).performClick();
        // Opening the frame gallery also hides the effects panel.
        assertEquals(View.GONE, effects.getVisibility());
        assertEquals(Frame_Gridview_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndHomeLeadBetweenTheScreens() {
        Frame_Gridview_Activity grid = Robolectric.buildActivity(Frame_Gridview_Activity.class).setup().get();
        grid.onBackPressed();
        Intent back = shadowOf(grid).getNextStartedActivity();
        assertEquals(Image_Select_Activity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes the picker screen clear the activities above it in the
        // task, and the grid also finishes itself.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(grid.isFinishing());

        Edit_Photo_Activity editor = TestScreens.openEditor();
        // Clicking android.R.id.home imitates the action bar's up button.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertEquals(Frame_Gridview_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        Save_PreViewActivity preview = Robolectric.buildActivity(Save_PreViewActivity.class).setup().get();
        preview.onBackPressed();
        assertEquals(Edit_Photo_Activity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }
}
