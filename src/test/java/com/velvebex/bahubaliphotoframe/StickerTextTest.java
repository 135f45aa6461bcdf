/*
 * Checks stickers and text on the editor's sticker layer by rendering the layer and reading its
 * pixels. A sticker chosen in the picker lands at the centre, its handles move, zoom, rotate and
 * remove it, and a tap on the frame hides the handles. The text dialog adds styled text on Done
 * and nothing on Cancel.
 */
package com.velvebex.bahubaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sticker.StickerLayout;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    private static final int PURPLE = Color.rgb(150, 60, 200);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        TestScreens.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        TestScreens.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        TestScreens.touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private static int pixel(View view, int x, int y) throws Exception {
        return TestScreens.picture(view, null).getPixel(x, y);
    }

    /**
     * Depth-first search for the first EditText, used for the colour picker's field, which has no
     * id here. It returns null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void stickerPickedInThePickerIsAddedToTheCanvas() throws Exception {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        editor.findViewById(R.id.ivsticker).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The picker's result is handed back later with this same request intent.
        assertEquals(200, request.requestCode);

        Sticker_Selector_ListActivity picker = Robolectric.buildActivity(Sticker_Selector_ListActivity.class, request.intent).setup().get();
        GridView grid = picker.findViewById(R.id.sticker_grid);
        grid.performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        View layer = editor.findViewById(R.id.sticker_layout);
        // The centre stays transparent until the result reaches the editor.
        assertEquals(0, pixel(layer, 150, 150));
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(PURPLE, pixel(layer, 150, 150));
    }

    @Test
    public void handlesMoveZoomRotateAndRemoveAStickerAndTheFrameTapHidesThem() throws Exception {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        StickerLayout layer = editor.findViewById(R.id.sticker_layout);
        // A 160 px sticker, its purple square 120 px, lands centred on the 300 px layer.
        layer.addStickerRes(R.drawable.sticker2);
        drag(layer, 150, 150, 170, 150);
        // Dragging from the centre moves the sticker 20 px right, so the square spans 110 to 230:
        // x 225 is purple and x 105 is clear. The box is now 90 to 250 by 70 to 230, and it shows
        // a red handle at (80, 60), near its top-left corner.
        assertEquals(PURPLE, pixel(layer, 225, 150));
        assertEquals(0, pixel(layer, 105, 150));
        assertEquals(Color.rgb(210, 40, 40), pixel(layer, 80, 60));

        // A tap on the frame hides the handles, and a tap on the sticker shows them again.
        editor.findViewById(R.id.mainfram).performClick();
        assertEquals(0, pixel(layer, 80, 60));
        drag(layer, 170, 150, 170, 150);
        assertEquals(Color.rgb(210, 40, 40), pixel(layer, 80, 60));

        // The bottom-right handle at (250, 230) moves to (270, 250), taking its offset from the
        // centre (170, 150) from 80 to 100 on each axis. That is a scale of 1.25, so the square
        // grows to span 95 to 245.
        drag(layer, 250, 230, 270, 250);
        assertEquals(PURPLE, pixel(layer, 100, 150));
        // The top-right handle, now at (270, 50), moves to (311.42, 150): the same 141.42 px from
        // the centre, but turned 45 degrees clockwise. The square now stands on a corner, reaching
        // x 270 at y 150, while (230, 210) lies in its clear margin.
        drag(layer, 270, 50, 311.42f, 150);
        assertEquals(0, pixel(layer, 230, 210));
        assertEquals(PURPLE, pixel(layer, 270, 150));
        // The turn carries the top-left handle to (170, 8.58), and tapping it removes the sticker.
        drag(layer, 170, 8.58f, 170, 8.58f);
        assertEquals(0, pixel(layer, 170, 150));
    }

    @Test
    public void textDialogDoneAddsTheStyledTextAndCancelAddsNothing() throws Exception {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        View layer = editor.findViewById(R.id.sticker_layout);
        Bitmap empty = TestScreens.picture(layer, null);
        editor.findViewById(R.id.ivtext1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit3)).setText("Hello");
        TextView preview = dialog.findViewById(R.id.text3);
        assertEquals("Hello", preview.getText().toString());
        // Idling lays out the font grid, so its second entry has a child view to click.
        idle();
        GridView fonts = dialog.findViewById(R.id.text_grid3);
        fonts.performItemClick(fonts.getChildAt(1), 1, 1);
        assertSame(AppConstants.currentTypeface, preview.getTypeface());

        dialog.findViewById(R.id.color3).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The colour goes in as an ARGB hex string and is confirmed with the positive button.
        findEditText(picker.getWindow().getDecorView()).setText("#FF00AA00");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00AA00, preview.getCurrentTextColor());

        dialog.findViewById(R.id.done3).performClick();
        assertFalse(dialog.isShowing());
        Bitmap withText = TestScreens.picture(layer, "text-sticker");
        assertFalse(withText.sameAs(empty));

        editor.findViewById(R.id.ivtext1).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.edit3)).setText("Bye");
        idle();
        again.findViewById(R.id.cancel3).performClick();
        assertFalse(again.isShowing());
        // Cancel adds nothing, so the layer draws exactly as it did after the first text.
        assertTrue(TestScreens.picture(layer, null).sameAs(withText));
    }
}
