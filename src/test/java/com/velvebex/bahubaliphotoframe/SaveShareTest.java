/*
 * Checks saving and sharing: Done in the editor writes the photo, frame and stickers as one PNG
 * under the app's folder in external storage, then opens the preview on it. A failed write keeps
 * the editor open and shows a toast. The preview's app buttons share the saved file through a
 * content URI, or say the app is missing. The saved path travels between screens in
 * AppConstants.savedImagePath.
 */
package com.velvebex.bahubaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sticker.StickerLayout;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void doneSavesPhotoFrameAndStickerAsPngAndPreviewsIt() throws Exception {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        ((StickerLayout) editor.findViewById(R.id.sticker_layout)).addStickerRes(R.drawable.sticker1);
        // The save runs through AsyncTask. Running its executor inline and then idling the main
        // looper finishes both the background write and the main-thread result before the checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.framedone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(AppConstants.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.folderName), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // Points of the saved image are checked against their sources. One point must match the
        // corner pixel of the first frame's drawable. Red and blue come from the top and bottom
        // halves of the photo that openEditor paints. The centre must come from the sticker added
        // above.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bahubali1).getPixel(0, 0), png.getPixel(10, 150));
        assertEquals(Color.RED, png.getPixel(40, 40));
        assertEquals(Color.BLUE, png.getPixel(40, 200));
        assertEquals(Color.rgb(240, 190, 30), png.getPixel(150, 150));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Save_PreViewActivity.class.getName(), next.getComponent().getClassName());
        Save_PreViewActivity preview = Robolectric.buildActivity(Save_PreViewActivity.class, next).setup().get();
        TestScreens.save(preview, "save-preview");
        ImageView shown = preview.findViewById(R.id.PreviewImagView);
        // The preview must show exactly the saved pixels and print the saved path.
        assertTrue(png.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
        assertEquals(AppConstants.savedImagePath, ((TextView) preview.findViewById(R.id.ic_path)).getText().toString());
    }

    @Test
    public void aFailedWriteKeepsTheEditorOpenAndSaysSo() throws Exception {
        Edit_Photo_Activity editor = TestScreens.openEditor();
        // A plain file is created where the save folder should be, so the folder cannot be made
        // and the write fails.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        // savedImagePath is static, so it is cleared here; this shows that a failed save leaves it
        // unset.
        AppConstants.savedImagePath = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.framedone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(AppConstants.savedImagePath);
        // No next activity means the editor stayed on screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Unable to save the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appButtonsShareTheSavedFileOrSayTheAppIsMissing() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName + "/shared.png");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        AppConstants.savedImagePath = saved.getPath();
        Save_PreViewActivity preview = Robolectric.buildActivity(Save_PreViewActivity.class).setup().get();
        ShadowPackageManager packages = shadowOf(preview.getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Registering a MAIN/LAUNCHER activity under com.whatsapp makes the package manager report
        // that app as installed and launchable. Nothing is registered for iv_instagram, so that
        // button must only show a toast.
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(whatsapp, launcher);

        preview.findViewById(R.id.iv_whatsapp).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI under the app's provider authority, not as a file
        // path, and the URI keeps the file's name at its end.
        assertEquals("content", uri.getScheme());
        assertEquals("com.velvebex.bahubaliphotoframe.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/shared.png"));

        preview.findViewById(R.id.iv_instagram).performClick();
        assertEquals("Instagram not installed", ShadowToast.getTextOfLatestToast());
    }
}
