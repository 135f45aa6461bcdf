/*
 * Checks the frame grid: its list shows 16 frames in two columns, and a tap on one starts the
 * editor showing that frame. Its menu starts a share intent, or shows a toast when no store app
 * can take the rating link.
 */
package com.velvebex.bahubaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrameGridTest {

    private static Frame_Gridview_Activity openGrid() {
        Frame_Gridview_Activity grid = Robolectric.buildActivity(Frame_Gridview_Activity.class).setup().get();
        // Idling runs the work the activity posted during setup, so the list is laid out before
        // the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void tapOnAFrameOpensTheEditorWithThatFrame() throws Exception {
        Frame_Gridview_Activity grid = openGrid();
        RecyclerView frames = grid.findViewById(R.id.recycler_view);
        assertEquals(16, frames.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) frames.getLayoutManager()).getSpanCount());
        TestScreens.save(grid, "frame-grid");

        // Only laid-out items have view holders, so position 10 is scrolled into view and the
        // looper idled first; otherwise the lookup gives null.
        frames.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        frames.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(Edit_Photo_Activity.class.getName(), next.getComponent().getClassName());

        // The editor is built from the very intent the grid started, and it must show the
        // bahubali12 drawable in its frame view.
        Edit_Photo_Activity editor = Robolectric.buildActivity(Edit_Photo_Activity.class, next).setup().get();
        ImageView frame = editor.findViewById(R.id.mainfram);
        assertTrue(((BitmapDrawable) frame.getDrawable()).getBitmap().sameAs(
                BitmapFactory.decodeResource(editor.getResources(), R.drawable.bahubali12)));
    }

    @Test
    public void menuSharesTheAppAndSaysWhenNoStoreAppCanRateIt() {
        Frame_Gridview_Activity grid = openGrid();
        shadowOf(grid).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConstants.shareMessage + AppConstants.storeUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent. No
        // store app is registered, so rate_us must catch that and show the toast, including the
        // text's leading space.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(grid).clickMenuItem(R.id.rate_us);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
