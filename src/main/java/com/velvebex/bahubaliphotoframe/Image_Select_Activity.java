/*
 * Opens the system chooser for an image pick and, on a successful result, passes the chosen URI to
 * CropActivity. It sets pickSource to 0 before every pick because the shared flag may still hold 1
 * from the editor, and CropActivity reads it to decide where to go next.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: its button picks a photo from the gallery and hands it to CropActivity, which goes
 * on to the frame grid.
 */
public class Image_Select_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_activity);
        findViewById(R.id.select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.pickSource = 0;
                Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                pickPhoto.setType("image/*");
                // onActivityResult matches 907 to recognise this pick's result; the chooser wraps
                // the pick so the user can choose which app supplies the image.
                startActivityForResult(Intent.createChooser(pickPhoto, getString(R.string.select_picture)), 907);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing result data does nothing and leaves this screen showing;
        // this screen is never finished, so it stays under the screens that follow.
        if (requestCode == 907 && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}
