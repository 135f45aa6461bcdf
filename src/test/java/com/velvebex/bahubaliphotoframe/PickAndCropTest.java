/*
 * Follows a photo from the picker screen through CropActivity: picking sends a chooser around
 * ACTION_PICK, and the returned URI opens the crop screen, which shows the image's centre square.
 * Done stores that square in AppConstants.defaultBitmap and moves on to a screen chosen by
 * AppConstants.pickSource. A file that is not an image ends the crop screen with a toast instead.
 */
package com.velvebex.bahubaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PickAndCropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds the crop screen with the image URI as intent data, the way the picker screen starts
     * it.
     */
    private static CropActivity crop(Uri uri) {
        return Robolectric.buildActivity(CropActivity.class, new Intent().setData(uri)).setup().get();
    }

    @Test
    public void pickedPhotoIsCroppedToItsCentreSquareAndOpensTheFrameGrid() throws Exception {
        Image_Select_Activity start = Robolectric.buildActivity(Image_Select_Activity.class).setup().get();
        AppConstants.pickSource = 1;
        start.findViewById(R.id.select_photo).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        // Tapping select_photo resets pickSource to 0, which decides where Done on the crop screen
        // leads.
        assertEquals(0, AppConstants.pickSource);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        // The image is 300 x 200 with one red pixel at (50, 0). Its centre square runs from x 50
        // to 250, so that pixel becomes the crop's top-left corner.
        image.setPixel(50, 0, Color.RED);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult feeds the chooser's result back to the picker screen, as if a file had
        // been chosen.
        shadowOf(start).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent toCrop = shadowOf(start).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), toCrop.getComponent().getClassName());

        CropActivity crop = crop(toCrop.getData());
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.crop_image)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(0, 0));
        crop.findViewById(R.id.crop_done).performClick();
        // Done must store a bitmap pixel-equal to the one shown and, with pickSource 0, start the
        // frame grid.
        assertTrue(AppConstants.defaultBitmap.sameAs(shown));
        assertEquals(Frame_Gridview_Activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // With pickSource 1, Done on the same crop goes straight to the editor instead.
        AppConstants.pickSource = 1;
        CropActivity again = crop(toCrop.getData());
        again.findViewById(R.id.crop_done).performClick();
        assertEquals(Edit_Photo_Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileThatIsNotAnImageGivesAToastAndStoresNothing() throws Exception {
        // defaultBitmap is static and outlives earlier tests, so it is cleared first; only then
        // does the null check below prove that nothing was stored.
        AppConstants.defaultBitmap = null;
        File file = folder.newFile("notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        CropActivity crop = crop(Uri.fromFile(file));
        assertEquals("Unable to open this image", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
        assertNull(AppConstants.defaultBitmap);
    }
}
