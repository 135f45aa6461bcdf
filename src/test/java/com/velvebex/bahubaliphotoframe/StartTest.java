/*
 * Looks the launcher up through the package manager rather than naming a class, so the test
 * follows whatever the manifest declares. It then checks that the first screen's select_photo
 * button reads "Pick a photo".
 */
package com.velvebex.bahubaliphotoframe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the activity the manifest names as MAIN/LAUNCHER and saves a picture of its
 * window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensAndIsPictured() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line then fails with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        TestScreens.save(activity, "start");
        assertEquals("Pick a photo", ((android.widget.Button) activity.findViewById(R.id.select_photo)).getText().toString());
    }
}
