/*
 * Shows the chosen photo (AppConstants.defaultBitmap) under a frame image and lets the user filter
 * it, add stickers and text, and save the result. onCreate must run first: it finds every view,
 * loads the frame from AppConstants.frameResources and builds the filter strip that calls back
 * into onFilterSelected. Text from the full-screen dialog is snapshotted into the static
 * capturedBitmap and added to the StickerLayout, while stickers picked in another screen come back
 * through onActivityResult. The done button runs SaveImageTask, which draws the whole FrameLayout
 * to a PNG on external storage, records its path in AppConstants.savedImagePath and opens
 * Save_PreViewActivity. Several values live in static fields here and in AppConstants, so they
 * outlive this instance.
 */
package com.velvebex.bahubaliphotoframe;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.velvebex.bahubaliphotoframe.touch.ImageTouchListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import sticker.StickerLayout;

/**
 * Implements FilterAdapter.OnFilterSelectedListener so the filter strip can report a tapped filter
 * index through onFilterSelected.
 */
public class Edit_Photo_Activity  extends AppCompatActivity implements FilterAdapter.OnFilterSelectedListener {
    /**
     * Static and set in onCreate to the photo view; onFilterSelected repaints it, and it keeps
     * pointing at the view of the most recently created instance.
     */
    public static ImageView previewImage;
    ImageView mainFrameView;
    ImageView frameDoneView;
    private StickerLayout stickerLayout;
    LinearLayout effectLayout;
    Animation fadeInAnimation, fadeOutAnimation;
    private InterstitialAd interstitialAd;
    /**
     * Static copy of the last text color confirmed with the picker's ok button, kept equal to
     * textColor by applyColor.
     */
    public static int selectedColor;
    /**
     * Grid position of the last font tapped in the text dialog, which is also its index into
     * AppConstants.fontNames.
     */
    public static int selectedFontIndex;
    /**
     * Snapshot of the text preview; the done handler must set it before addTextSticker reads it.
     */
    public static Bitmap capturedBitmap;
    /**
     * Visibility state of the effect panel, toggled between 0 and 1 by the iveffect button and set
     * to 0 by the gallery case.
     */
    int effectPanelState = 1;
    private Context hostContext;
    /**
     * Applies the selected filter to the unfiltered default bitmap; it is created in onCreate.
     */
    GPUImage gpuImage;
    RecyclerView filterRecycler;
    private FilterAdapter filterAdapter;
    ArrayList<FilterItem> filterItems;
    private Display display;
    private FrameLayout canvasLayout;
    private Context mediaContext;
    /**
     * Holds the bitmap from the previous save so saveLayoutAsBitmap can recycle it once a new one
     * exists.
     */
    private Bitmap previousBitmap=null;
    private Bitmap currentBitmap=null;
    /**
     * Starting color of the color picker; it begins as white and changes only when ok is pressed.
     */
    private int textColor = Color.WHITE;
    /**
     * filterItems stays empty and backs the placeholder adapter set in onCreate
     * before setupFilterList replaces it.
     */
    public Edit_Photo_Activity() {
        this.filterItems = new ArrayList<>();

    }

    /**
     * Requests an ad only when none is loading and none is loaded, so repeated calls do not stack
     * requests; interstitialAd must already exist.
     */
    private void loadAd() {
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Hands the text snapshot to the sticker layout as a movable bitmap sticker.
     */
    private void addTextSticker() {
        stickerLayout.addBitmapSticker(capturedBitmap);
    }

    /**
     * Builds the 21 filter thumbnails in a fixed order, with "Original" first, and replaces the
     * empty placeholder adapter that onCreate set.
     */
    private void setupFilterList() {

        ArrayList<FilterItem> filterList = new ArrayList<>();
        filterList.add(new FilterItem(R.drawable.filter_thumb_1, "Original"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_2, "Tropic"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_3, "Valencia"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_4, "Nashville"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_5, "B&W"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_6, "Lomo"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_7, "Autumn"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_8, "Fresh"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_9, "Elegance"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_10, "Mellow"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_11, "Time"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_12, "Earlybird"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_13, "Dark"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_14, "Retro"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_15, "Twilight"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_16, "Inkwell"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_17, "Rise"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_18, "Myth"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_19, "Soft"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_20, "Sweet"));
        filterList.add(new FilterItem(R.drawable.filter_thumb_21, "Forest"));

        filterAdapter = new FilterAdapter(this, filterList);

        // Horizontal and not reversed, so the first entry sits at the left of the strip.
        filterRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        );
        filterRecycler.setAdapter(filterAdapter);
    }

    /**
     * Opens a full-screen dialog for composing text. Typing is mirrored into previewText, a font
     * tap sets the typeface on both the input and the preview, and the color button opens a
     * picker. Done turns the styled preview into a bitmap sticker. The chosen font is stored in
     * AppConstants.currentTypeface and the color in textColor, so both carry over to the next
     * dialog.
     */
    private void showTextDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_addtext);


        final ImageView doneTextButton = dialog.findViewById(R.id.done3);
        final ImageView cancelTextButton = dialog.findViewById(R.id.cancel3);
        final ImageView textColorButton = dialog.findViewById(R.id.color3);
        final TextView previewText = dialog.findViewById(R.id.text3);
        final EditText textInput = dialog.findViewById(R.id.edit3);
        final GridView gridViewFonts = dialog.findViewById(R.id.text_grid3);


        // Each edit is copied into previewText, so the preview always shows what will be
        // snapshotted.
        textInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any failure while updating the preview is printed, and typing carries on.
                try {
                    previewText.setText(s);
                } catch (NoClassDefFoundError no) {
                    no.printStackTrace();
                } catch (NullPointerException nu) {
                    nu.printStackTrace();
                } catch (OutOfMemoryError ou) {
                    ou.printStackTrace();
                } catch (ClassCastException cc) {
                    cc.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError ee) {
                    ee.printStackTrace();
                }

            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // The adapter shows AppConstants.fontNames, so grid position i stands for fontNames[i].
        gridViewFonts.setAdapter(new FontAdapter(this, AppConstants.fontNames));

        gridViewFonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Edit_Photo_Activity.selectedFontIndex = i;
                // The typeface is loaded from assets on every tap and kept in the shared
                // AppConstants.currentTypeface.
                AppConstants.currentTypeface = Typeface.createFromAsset(Edit_Photo_Activity.this.getAssets(), AppConstants.fontNames[i]);

                textInput.setTypeface(AppConstants.currentTypeface);

                previewText.setTypeface(AppConstants.currentTypeface);

            }
        });

        textColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The picker opens at the current textColor, so after choosing a color the next
                // dialog starts from that color.
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(Edit_Photo_Activity.this);

                builder.initialColor(textColor);
                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                builder.density(12);
                // Live changes on the wheel are only logged; the preview changes only when ok is
                // pressed.
                builder.setOnColorChangedListener(new OnColorChangedListener() {
                    public void onColorChanged(int color) {
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
                    }
                });
                // Selecting a color without confirming it has no effect.
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) {
                    }
                });
                builder.setPositiveButton("ok", new ColorPickerClickListener() {

                    // Stores the color in both textColor and the static selectedColor, then
                    // recolors the preview that will be snapshotted.
                    private void applyColor(int selectedColor) {
                        textColor = selectedColor;
                        Edit_Photo_Activity.selectedColor = selectedColor;

                        previewText.setTextColor(selectedColor);


                    }

                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Runs first, so the color is applied whatever allColors holds.
                        applyColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                });
                // Cancel leaves textColor and the preview unchanged.
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // Adds a hex edit field to the picker, whose text is drawn in the holo bright blue
                // color.
                builder.showColorEdit(true);
                builder.setColorEditTextColor(ContextCompat.getColor(Edit_Photo_Activity.this, android.R.color.holo_blue_bright));
                builder.build().show();


            }
        });

        doneTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    // With the drawing cache enabled, getDrawingCache returns the TextView as
                    // drawn, including its typeface and color.
                    previewText.setDrawingCacheEnabled(true);

                    // When the cache is null, createBitmap throws and the catches below skip the
                    // sticker.
                    capturedBitmap = Bitmap.createBitmap(previewText.getDrawingCache());


                    addTextSticker();

                } catch (NumberFormatException nu) {
                    nu.printStackTrace();
                } catch (NoSuchMethodError nu) {
                    nu.printStackTrace();
                } catch (IllegalArgumentException ar) {
                    ar.printStackTrace();
                } catch (Resources.NotFoundException nf) {
                    nf.printStackTrace();
                } catch (InflateException ie) {
                    ie.printStackTrace();
                } catch (NoClassDefFoundError no) {
                    no.printStackTrace();
                } catch (NullPointerException le) {
                    le.printStackTrace();
                } catch (OutOfMemoryError no) {
                    no.printStackTrace();
                } catch (ClassCastException cx) {
                    cx.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the catch blocks, so the dialog closes even when no sticker could
                // be made.
                dialog.dismiss();

            }
        });


        cancelTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                dialog.dismiss();
            }

        });
        // The listeners are attached before the dialog is shown, so the first keystroke is already
        // mirrored.
        dialog.show();

    }

    /**
     * Both paths end in onAdClosed: it is called at once when no ad is ready, and otherwise by the
     * ad listener when the shown ad is closed.
     */
    private void showInterstitialAd() {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            onAdClosed();
        } else {
            this.interstitialAd.show();
        }
    }

    /**
     * Common end point of the ad flow; it is reached with or without an ad.
     */
    private void onAdClosed() {
    }

    /**
     * Renders the whole frame layout (photo, frame and stickers) and writes it as a lossless PNG
     * to imagePath. The bitmap is returned, or null when the write fails.
     */
    public Bitmap saveLayoutAsBitmap(FrameLayout canvasLayout2, String imagePath) {
        // Enabling and building the cache makes getDrawingCache return a bitmap of the whole
        // composite: the photo, the frame and the stickers.
        canvasLayout2.setDrawingCacheEnabled(true);

        canvasLayout2.buildDrawingCache();
        // The previous result is kept so it can be recycled after the new one has been written.
        previousBitmap = currentBitmap;
        currentBitmap =  canvasLayout2.getDrawingCache();

        try {
            // Creates the save folder under the external storage root; its boolean result is
            // ignored, so a failure shows up only when the stream is opened.
            new File(new StringBuilder() + "" + Environment.getExternalStorageDirectory()+File.separator +AppConstants.folderName+ File.separator).mkdirs();
            // The try-with-resources closes the stream on every path, including the early return.
            try (OutputStream fileOutputStream = new FileOutputStream(imagePath)) {
                // compress answers false when the stream cannot be written, e.g. on a full storage.
                if (!currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    return null;
                }
                fileOutputStream.flush();
            }
        } catch (Exception exception) {
            return null;
        } finally {
            // Runs after both a return and an exception, so the cache is released on every path.
            canvasLayout2.destroyDrawingCache();
        }

        // Recycles only a distinct, not yet recycled earlier bitmap, so the bitmap about to be
        // returned is never touched.
        if (previousBitmap != null && previousBitmap != currentBitmap) {
            if (!previousBitmap.isRecycled()){
                previousBitmap.recycle();
                previousBitmap = null;
            }
        }

        System.gc();

        return currentBitmap;
    }
    /**
     * The new filter is applied to the unfiltered AppConstants.defaultBitmap, not to the current
     * preview, so filters replace each other instead of stacking; for example, choosing Lomo and
     * then B&W shows B&W alone.
     */
    @Override
    public void onFilterSelected(int filterIndex) {
        gpuImage.setFilter(ImageUtils.createFilter(this,filterIndex));
        previewImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(AppConstants.defaultBitmap));

    }

    /**
     * Saves the canvas off the UI thread behind a non-cancelable progress dialog, then opens the
     * save preview, or says that the image could not be saved.
     */
    private class SaveImageTask extends AsyncTask<String, Void, String> {
        /**
         * Set only after a successful write, and used to hand the path to the media scanner.
         */
        File imageFile;
        ProgressDialog progressDialog;

        private SaveImageTask() {
        }

        /**
         * The argument array is not read; a random UUID name such as "<uuid>.png" gives every save
         * a new file under the external root and AppConstants.folderName.
         */
        public String doInBackground(String... strArr) {
            String uuid = UUID.randomUUID().toString() + ".png";


            // A null result from saveLayoutAsBitmap means the PNG was not written, and a null
            // return tells onPostExecute to report the failure.
            if (Edit_Photo_Activity.this.saveLayoutAsBitmap(Edit_Photo_Activity.this.canvasLayout, Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName + "/" + uuid) == null) {
                return null;
            }

            this.imageFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName + "/" + uuid);
            // Asks the system media scanner to index the new file; the completion callback does
            // nothing.
            MediaScannerConnection.scanFile(Edit_Photo_Activity.this.mediaContext, new String[]{this.imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String str, Uri uri) {
                }
            });
            // Publishes the path in the shared AppConstants.savedImagePath and also returns it to
            // onPostExecute.
            AppConstants.savedImagePath = Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName + "/" + uuid;
            return AppConstants.savedImagePath;
        }

        /**
         * Runs on the UI thread before the save, and the dialog cannot be cancelled, so the user
         * cannot leave while the file is written.
         */
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(Edit_Photo_Activity.this);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.show();
        }

        public void onPostExecute(String str) {
            this.progressDialog.dismiss();
            // A null path means the image was not written: the editor stays open for another try.
            if (str == null) {
                Toast.makeText(Edit_Photo_Activity.this, "Unable to save the image", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // CLEAR_TOP together with finish removes this editor; the ad is then offered on
                // top of the preview screen.
                Intent intent = new Intent(Edit_Photo_Activity.this, Save_PreViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Edit_Photo_Activity.this.startActivity(intent);
                Edit_Photo_Activity.this.finish();
                Edit_Photo_Activity.this.showInterstitialAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 200 is the sticker selector; its "res" extra, which defaults to 0, is passed to
        // addStickerRes.
        if (data != null && resultCode == RESULT_OK && requestCode == 200) {

            int position = data.getIntExtra("res", 0);

            stickerLayout.addStickerRes(position);
        }
        // Request 907 is the gallery pick. The selected image URI is forwarded to
        // CropActivity.
        if (resultCode == RESULT_OK) {
            // If request 907 returns no data, data.getData() throws NullPointerException, which is
            // caught below, so no crop screen opens.
            if (data != null || requestCode == 907) {
                if (requestCode == 907) {

                    try {
                        Uri selectedImageUri = data.getData();
                        Intent intent = new Intent(this, CropActivity.class);
                        intent.setData(selectedImageUri);

                        startActivity(intent);
                    } catch (OutOfMemoryError oe) {
                        oe.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }

            }

        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        try {
            Intent intent = new Intent(Edit_Photo_Activity.this, Frame_Gridview_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the frame image id is handled, by calling the sticker layout's getPreview; other ids do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainfram:
                stickerLayout.getPreview();
                break;
        }
    }

    /**
     * Views are looked up before anything uses them, because setupFilterList, the listeners and
     * the save task all depend on these fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity);
        Toolbar toolbar = findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        toolbar.setTitle(R.string.app_name);
        TextView app_title = toolbar.findViewById(R.id.toolbar_title);
        app_title.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontAsset));
        setSupportActionBar(toolbar);
        // The bar title is cleared so that the custom toolbar_title TextView, set in the asset
        // font, is the only visible title.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        previewImage = findViewById(R.id.piciv);
        gpuImage = new GPUImage(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Edit_Photo_Activity.this.onAdClosed();
            }
        });
        loadAd();
        previewImage.setOnTouchListener(new ImageTouchListener());
        this.mainFrameView = findViewById(R.id.mainfram);
        this.frameDoneView = findViewById(R.id.framedone);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.out);

        try {
            previewImage.setImageBitmap(AppConstants.defaultBitmap);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // AppConstants.selectedFrameIndex must be a valid index into frameResources, or this line
        // throws.
        mainFrameView.setImageResource(AppConstants.frameResources[AppConstants.selectedFrameIndex]);
        stickerLayout = findViewById(R.id.sticker_layout);
        // Sets the icons the sticker layout uses for its resize, remove and rotate handles.
        stickerLayout.setZoomRes(R.mipmap.ic_resize);
        stickerLayout.setRemoveRes(R.mipmap.ic_remove);
        stickerLayout.setRotateRes(R.mipmap.ic_rotate);

        filterRecycler = findViewById(R.id.rvselect);

        effectLayout = findViewById(R.id.effectll);

        // An adapter over the empty filterItems list is set first; setupFilterList then replaces
        // it with the filled list.
        filterRecycler.setAdapter(new FilterAdapter(this, filterItems));
        setupFilterList();
        this.mediaContext = this;
        this.hostContext = this;
        this.display = getWindowManager().getDefaultDisplay();
        this.canvasLayout = findViewById(R.id.mainframelayout);
        // Done calls the sticker layout's getPreview and then saves; doInBackground picks its own
        // file name, whatever path is passed in.
        this.frameDoneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                stickerLayout.getPreview();
                new SaveImageTask().execute(new String[]{"/sdcard/abc.jpg"});
            }
        });
        this.interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Edit_Photo_Activity.this.onAdClosed();
            }
        });
        loadAd();

    }

    /**
     * Inflates menu_main; returning true shows the menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Home goes back to the frame grid and returns true; the share, more-apps and rate items fall
     * through to the super call.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                startActivity(new Intent(this, Frame_Gridview_Activity.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // The share text is AppConstants.shareMessage followed directly by the store URL, sent
            // as plain text.
            String shareText = AppConstants.shareMessage + AppConstants.storeUrl;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.moreAppsUrl));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                // The Toast is shown when no app can open the link.
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            // Opens the store URL; as with more apps, a Toast is shown when no app can handle it.
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.storeUrl));
            try {
                startActivity(intent2);
            } catch (ActivityNotFoundException e3) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches the editor's tool buttons by view id, opening panels, screens or dialogs.
     */
    public void onclickhandler(View view) {
        switch (view.getId()) {
            case R.id.iveffect:
                try {
                    // Toggle: state 0 makes the panel VISIBLE and sets 1; state
                    // 1 hides it and sets 0.
                    if (this.effectPanelState == 0) {
                        this.effectLayout.startAnimation(this.fadeOutAnimation);
                        this.effectLayout.setVisibility(View.VISIBLE);
                        this.effectPanelState = 1;
                        return;
                    }
                    if (this.effectPanelState == 1) {
                        this.effectPanelState = 0;
                        this.effectLayout.startAnimation(this.fadeInAnimation);
                        this.effectLayout.setVisibility(View.GONE);
                        return;
                    }
                } catch (OutOfMemoryError outOfMemoryError) {
                } catch (Exception e2) {
                }
                // falls through to the frame gallery case
            case R.id.ivframgallery:
                try {
                    // The panel is always hidden here, so the state is 0 and the frame grid opens
                    // on every tap.
                    effectLayout.setVisibility(View.GONE);
                    effectPanelState = 0;
                    try {
                        Intent intent=new Intent(getApplicationContext(),Frame_Gridview_Activity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } catch (OutOfMemoryError outOfMemoryError) {
                } catch (Exception e) {
                }
                // falls through to the sticker case
            case R.id.ivsticker:
                try {
                    effectLayout.setVisibility(View.GONE);
                    // Request code 200 must match the check in onActivityResult that adds the
                    // returned sticker.
                    startActivityForResult(new Intent(this, Sticker_Selector_ListActivity.class), 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ivtext1:
                effectLayout.setVisibility(View.GONE);
                showTextDialog();

                break;

            case R.id.ivmaingallery:
                // Sets the shared AppConstants.pickSource to 1 before the picker opens.
                AppConstants.pickSource = 1;

                try {


                    Intent pickPhoto = new Intent();
                    pickPhoto.setType("image/*");
                    pickPhoto.setAction(Intent.ACTION_PICK);
                    // Request code 907 must match onActivityResult, which forwards the picked
                    // image to CropActivity.
                    startActivityForResult(Intent.createChooser(pickPhoto, getResources()
                            .getString(R.string.select_picture)), 907);


                }
                catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }
 }
