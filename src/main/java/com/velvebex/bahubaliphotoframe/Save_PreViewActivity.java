/*
 * Shows the image saved at AppConstants.savedImagePath, prints that path and offers five share
 * buttons under a banner ad. Four buttons each call a method that checks one app is installed,
 * then sends the file to that app with ACTION_SEND as a FileProvider content URI. The fifth sends
 * the same URI through a system chooser. Every share reads savedImagePath at click time, so it
 * must name an existing file inside the provider's configured paths. Back and Up both start
 * Edit_Photo_Activity and finish, and only Up adds FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Save_PreViewActivity extends AppCompatActivity {

    /**
     * Bound in onCreate from the save_image_preview layout, where each of the five icon views gets
     * a click listener.
     */
    ImageView ImagePreview , whatsapp,instagram,facebook,share,twitter;

    private AdView adView ;

    TextView textPath;
    RelativeLayout SaveLayout;



    /**
     * Overrides back without calling super, so the default back handling is replaced:
     * Edit_Photo_Activity is started and this activity finishes. No CLEAR_TOP flag is set here,
     * unlike the Up action in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {

        try {

            Intent intent = new Intent(Save_PreViewActivity.this, Edit_Photo_Activity.class);
            startActivity(intent);
            finish();

        }

        catch (Exception e)
        {
           e.printStackTrace();
        }


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_image_preview);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        // The custom toolbar_title view gets the asset font, and the action bar's own title is
        // cleared below so it does not appear next to that view.
        mTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontAsset));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Elevation is applied only from API 21, and the argument is in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }




        // Banner ad
        adView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is shown only from onAdLoaded(). A failed load changes nothing.
                adView.setVisibility(View.VISIBLE);
            }
        });



        SaveLayout = findViewById(R.id.saveimage);

        ImagePreview = findViewById(R.id.PreviewImagView);

        textPath = findViewById(R.id.ic_path);



        // decodeFile reads the whole file at full resolution and returns null when the path is
        // missing or cannot be decoded; setImageBitmap(null) then leaves the preview empty.
        Bitmap myBitmap = BitmapFactory.decodeFile(AppConstants.savedImagePath);

        ImagePreview.setImageBitmap((myBitmap));

        // The path text is the same static value that every share action reads.
        textPath.setText(AppConstants.savedImagePath);

        whatsapp= findViewById(R.id.iv_whatsapp);

        instagram= findViewById(R.id.iv_instagram);

        facebook= findViewById(R.id.iv_facebook);

        share= findViewById(R.id.iv_Share_More);

        twitter= findViewById(R.id.iv_Twitter);


        // The four app-specific buttons map to whatsapp, Instagram, Facebook and shareToTwitter.
        // These methods share the same file and differ only in target package and toast text.
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                whatsapp(v);
            }
        });



        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Instagram(v);
            }
        });




        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Facebook(v);
            }
        });


        // Share image with More option

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent  shareImageIntent   = new Intent(Intent.ACTION_SEND);
                    shareImageIntent.setType("image/*");
                    shareImageIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.velvebex.bahubaliphotoframe.provider", new File(AppConstants.savedImagePath)));
                    startActivity(Intent.createChooser(shareImageIntent, "Share"));
                }

                catch (Exception e)
                {
                    try {
                        e.printStackTrace();
                    }

                    catch (Resources.NotFoundException e1)
                    {
                        e1.printStackTrace();
                    }
                }


            }
        });





        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareToTwitter();

            }
        });


    }

// ---------------------------- Twitter Share with with intent --------------------------------------------------------------------

    public void shareToTwitter() {

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. That null test is the only install check, and the returned intent is
        // never launched itself.
        PackageManager pm = getPackageManager();

        Intent intent1 = pm.getLaunchIntentForPackage("com.twitter.android");
        try {


            if (intent1 != null) {

                Intent shareTwiter = new Intent();
                shareTwiter.setAction(Intent.ACTION_SEND);
                // setPackage limits resolution to that one app. If the app has no ACTION_SEND
                // handler for image/jpeg, startActivity throws ActivityNotFoundException, which
                // the Exception clause catches.
                shareTwiter.setPackage("com.twitter.android");
                shareTwiter.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.velvebex.bahubaliphotoframe.provider", new File(AppConstants.savedImagePath)));
                // The type is fixed to image/jpeg, so the saved file is always announced as JPEG.
                shareTwiter.setType("image/jpeg");
                startActivity(shareTwiter);

            } else {
                Toast.makeText(getApplicationContext(), "Twitter not installed", Toast.LENGTH_SHORT).show();


            }

        }

        catch (Exception e)
        {
            // OutOfMemoryError and StackOverflowError are Errors, not Exceptions, so they need
            // their own clauses to be printed instead of propagated.
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        catch (StackOverflowError e)
        {
           e.printStackTrace();
        }


    }



//--------------------- Facebook Share with intent ----------------------------------------------------------------------

    public void Facebook(View object) {

        // Same flow as shareToTwitter with a different package name. The install lookup runs
        // before the try, so only the share steps are guarded.
        PackageManager pm = getPackageManager();
        Intent intent1 = pm.getLaunchIntentForPackage("com.facebook.katana");


        try {


            if (intent1 != null) {



                Intent shareFacebook = new Intent();
                shareFacebook.setAction(Intent.ACTION_SEND);
                shareFacebook.setPackage("com.facebook.katana");
                shareFacebook.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.velvebex.bahubaliphotoframe.provider", new File(AppConstants.savedImagePath)));
                shareFacebook.setType("image/jpeg");
                startActivity(shareFacebook);


            } else {
                Toast.makeText(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT).show();


            }


        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        catch (StackOverflowError e)
        {
            e.printStackTrace();
        }


    }


    //-------------Whatsapp Share with intent ----------------------------------------------------------------

    public void whatsapp(View object) {

        // Same flow as the other app-specific share methods, with its own package name and toast
        // text.
        PackageManager pm = getPackageManager();

        Intent i = pm.getLaunchIntentForPackage("com.whatsapp");

        try {

            if (i != null) {

                Intent shareWhatsapp = new Intent();
                shareWhatsapp.setAction(Intent.ACTION_SEND);
                shareWhatsapp.setPackage("com.whatsapp");
                shareWhatsapp.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.velvebex.bahubaliphotoframe.provider", new File(AppConstants.savedImagePath)));
                shareWhatsapp.setType("image/jpeg");
                startActivity(shareWhatsapp);



            } else {
                Toast.makeText(getApplicationContext(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();


            }


        }
        catch (Exception e){

            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        catch (StackOverflowError e )
        {

            e.printStackTrace();
        }

    }



//--------------Instagram share with intent -----------------------------------------------------------------

    public void Instagram(View object) {


        // Same flow again, with only the package name and toast text changed.
        PackageManager pm = getPackageManager();
        Intent intent1 = pm.getLaunchIntentForPackage("com.instagram.android");
        try

        {

            if (intent1 != null) {

                Intent shareInsta = new Intent();
                shareInsta.setAction(Intent.ACTION_SEND);
                shareInsta.setPackage("com.instagram.android");
                shareInsta.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.velvebex.bahubaliphotoframe.provider", new File(AppConstants.savedImagePath)));
                shareInsta.setType("image/jpeg");
                startActivity(shareInsta);


            } else {
                Toast.makeText(getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT).show();


            }

        } catch (Exception e)

        {
          e.printStackTrace();
        }

        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        catch (StackOverflowError e )
        {

            e.printStackTrace();
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu_main items appear.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Up goes to Edit_Photo_Activity with CLEAR_TOP. If an instance already sits lower in the
        // task, the activities above it are cleared. The branch returns true.
        if (item.getItemId() == android.R.id.home) {


            try {
                Intent intent1 = new Intent(this, Edit_Photo_Activity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }


            return true;
        }

        else if (item.getItemId() == R.id.share_app) {


            // Message and link are joined directly, so any spacing must be inside shareMessage.
            String shareText = AppConstants.shareMessage + AppConstants.storeUrl;

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareText);

            startActivity(share);


        }

        else if (item.getItemId() == R.id.moreapp) {


            Uri uri = Uri.parse(AppConstants.moreAppsUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no app handles the URL, the ActivityNotFoundException is caught and a long toast
            // appears.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();

            }


        }

        else if (item.getItemId() == R.id.rate_us) {


            // Same handling as more-apps, using the store link that also ends the share text.
            Uri uri = Uri.parse(AppConstants.storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();

            }


        }

        // The share, more-apps and rate branches return the superclass result instead of true.
        return super.onOptionsItemSelected(item);
    }

}
