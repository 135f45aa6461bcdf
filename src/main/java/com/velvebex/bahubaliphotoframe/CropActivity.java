/*
 * Opens the picked image from the Intent's data URI, keeps its largest centred square, shows it,
 * and on Done hands it on through AppConstants before moving to the next screen. Decoding and
 * cropping both run in onCreate on the main thread. A URI that cannot be opened or decoded ends
 * the screen with a toast before any layout is set.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

/**
 * Crops the image of the intent's data URI to its centre square. Done stores the square in
 * AppConstants.defaultBitmap and goes on to the editor when the editor's gallery button started
 * the pick (pickSource 1), else to the frame grid.
 */
public class CropActivity extends AppCompatActivity {
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap image = null;
        // Try-with-resources closes the stream; any exception from opening or decoding is caught
        // and leaves image null.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (image == null) {
            Toast.makeText(getApplicationContext(), "Unable to open this image", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        int side = Math.min(image.getWidth(), image.getHeight());
        // Example: a 4000x3000 photo gives side 3000 and offsets (500, 0), so 500 pixels are
        // dropped from both the left and the right edge.
        cropped = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        setContentView(R.layout.crop_activity);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropped bitmap object itself is stored, not a copy.
                AppConstants.defaultBitmap = cropped;
                // Any value other than 1 leads to Frame_Gridview_Activity; Image_Select_Activity
                // resets the flag to 0 before its own pick.
                Class<?> next = AppConstants.pickSource == 1 ? Edit_Photo_Activity.class : Frame_Gridview_Activity.class;
                startActivity(new Intent(CropActivity.this, next));
                // Finishing takes the crop screen off the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        });
    }
}
