/*
 * Shows a two-column grid of sixteen frame drawables in a RecyclerView, under a custom toolbar,
 * with a banner ad and an interstitial ad requested at start-up. onCreate builds the item list,
 * hands it to FrameAdapter, sets up the toolbar and then both ads, and routes the interstitial's
 * close callback to the private onAdClosed method. The back key and the toolbar Up button both
 * leave by starting Image_Select_Activity with FLAG_ACTIVITY_CLEAR_TOP and finishing this
 * activity. The other menu items share the store link or open store pages.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Frame_Gridview_Activity extends AppCompatActivity {

/**
 * Created in onCreate with a span count of 2, so the 16 frames fill 8 rows.
 */
private GridLayoutManager layoutManager;
private AdView adView;
private InterstitialAd interstitialAd;

/**
 * Called from onCreate after the ad unit id and listener are set.
 */
private void loadInterstitial() {
    // A request is built only when both isLoading() and isLoaded() return false. Otherwise the call does nothing.
    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}

/**
 * Receives the interstitial's close event through the listener set in onCreate; nothing here
 * requests another interstitial, so loadInterstitial runs only from onCreate.
 */
private void onAdClosed() {

}

/**
 * Builds a fresh list on each call. List order is grid order, so with two columns bahubali12 sits
 * at index 10, the left cell of the sixth row, ahead of bahubali11 at index 11.
 */
private List<FrameItem> getFrameList() {
    List<FrameItem> items = new ArrayList<>();
    items.add(new FrameItem(R.drawable.bahubali1));
    items.add(new FrameItem(R.drawable.bahubali2));
    items.add(new FrameItem(R.drawable.bahubali3));
    items.add(new FrameItem(R.drawable.bahubali4));
    items.add(new FrameItem(R.drawable.bahubali5));
    items.add(new FrameItem(R.drawable.bahubali6));
    items.add(new FrameItem(R.drawable.bahubali7));
    items.add(new FrameItem(R.drawable.bahubali8));
    items.add(new FrameItem(R.drawable.bahubali9));
    items.add(new FrameItem(R.drawable.bahubali10));
    items.add(new FrameItem(R.drawable.bahubali12));
    items.add(new FrameItem(R.drawable.bahubali11));
    items.add(new FrameItem(R.drawable.bahubali13));
    items.add(new FrameItem(R.drawable.bahubali14));
    items.add(new FrameItem(R.drawable.bahubali15));
    items.add(new FrameItem(R.drawable.bahubali16));


    return items;
}


@Override
public void onBackPressed() {
    // The superclass's default back handling runs before the explicit navigation below; CLEAR_TOP
    // removes any activities stacked above an existing Image_Select_Activity in the task.
    super.onBackPressed();
    // Failures are printed with printStackTrace and not rethrown. NoSuchMethodError gets its own
    // clause because it is an Error, which catch (Exception) would not take.
    try {
        Intent intent = new Intent(getApplicationContext(), Image_Select_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    } catch (NoSuchMethodError e) {
        e.printStackTrace();
    } catch (NullPointerException e) {
        e.printStackTrace();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    } catch (NumberFormatException e) {
        e.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.frame_gridview_activity);


    List<FrameItem> exampleList = getFrameList();


    layoutManager = new GridLayoutManager(this, 2);


    RecyclerView recyclerView = findViewById(R.id.recycler_view);
    // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so it
    // can skip a full relayout when items change.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);

    FrameAdapter mAdapter = new FrameAdapter(this, exampleList);
    recyclerView.setAdapter(mAdapter);


    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.app_name);
    TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
    mTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontAsset));
    setSupportActionBar(toolbar);
    // Clears the title the action bar took from the toolbar, so the built-in title text does not
    // show beside the custom toolbar_title view styled above.
    getSupportActionBar().setTitle(null);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    // setElevation runs only on API 21 and above; its argument is in pixels, not dp.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        actionBar.setElevation(25);
    }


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
            // The banner is made visible only inside onAdLoaded(). A failed load leaves the visibility the
            // layout set.
            adView.setVisibility(View.VISIBLE);
        }
    });

    // Create the interstitial.
    interstitialAd = new InterstitialAd(this);
    // The unit id is set before loadInterstitial runs, because the SDK refuses loadAd on an
    // interstitial that has no unit id.
    interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
    interstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
            Frame_Gridview_Activity.this.onAdClosed();

        }
    });

    loadInterstitial();


}


@Override
public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
}


@Override
public boolean onOptionsItemSelected(MenuItem item) {


    // Up navigation returns true to mark the item handled; the other three branches fall through
    // to the super call at the end.
    if (item.getItemId() == android.R.id.home) {

        try {
            Intent intent1 = new Intent(this, Image_Select_Activity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    } else if (item.getItemId() == R.id.share_app) {


        // The two strings are joined with no separator, so any space between message and link has
        // to be inside shareMessage.
        String shareText = AppConstants.shareMessage + AppConstants.storeUrl;

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareText);

        startActivity(share);


    } else if (item.getItemId() == R.id.moreapp) {


        // ACTION_VIEW on the parsed URL. When no installed app handles the URI, startActivity
        // throws ActivityNotFoundException and a long toast is shown instead.
        Uri uri = Uri.parse(AppConstants.moreAppsUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();

        }


    } else if (item.getItemId() == R.id.rate_us) {


        // Same pattern as the more-apps branch, but it opens storeUrl, the link that also ends the
        // share text.
        Uri uri = Uri.parse(AppConstants.storeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();

        }


    }

    // For the share, more-apps and rate items the result comes from the superclass rather than a
    // fixed true.
    return super.onOptionsItemSelected(item);
}


}
