/*
 * Mutable static fields that the screens read and write in place of Intent extras, so each value
 * lasts only as long as the process and a screen sees whatever an earlier screen left there.
 * CropActivity writes defaultBitmap and reads pickSource, Image_Select_Activity writes pickSource,
 * and FrameAdapter writes selectedFrameIndex.
 */
package com.velvebex.bahubaliphotoframe;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Values shared by the screens without going through an Intent: fonts, share texts and links,
 * the save folder, and the photo and frame being edited.
 */
public class AppConstants {
    public static String fontAsset = "fonts/DejaVuSerif-Bold.ttf";

    public static String shareMessage = "Make your own photo frame with this app: ";
    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.velvebex.bahubaliphotoframe";
    public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Velvebex";

    /** Assets of the text dialog's font grid. */
    public static String[] fontNames = {"AVENIRLTSTD-MEDIUM.OTF", "fonts/DejaVuSerif.ttf",
            "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif-Bold.ttf"};
    /**
     * Starts null; no field here builds it from fontAsset.
     */
    public static Typeface currentTypeface;

    /** Folder under external storage that edited images are saved in. */
    public static String folderName = "Bahubali Photo Frame";
    /**
     * Starts null.
     */
    public static String savedImagePath;

    /** The cropped photo being edited. */
    public static Bitmap defaultBitmap;

    /** The frame grid's drawables, in the grid's own order. */
    public static int[] frameResources = {R.drawable.bahubali1, R.drawable.bahubali2,
            R.drawable.bahubali3, R.drawable.bahubali4, R.drawable.bahubali5, R.drawable.bahubali6,
            R.drawable.bahubali7, R.drawable.bahubali8, R.drawable.bahubali9, R.drawable.bahubali10,
            R.drawable.bahubali12, R.drawable.bahubali11, R.drawable.bahubali13,
            R.drawable.bahubali14, R.drawable.bahubali15, R.drawable.bahubali16};
    /**
     * Defaults to 0, the first frame, until FrameAdapter stores a tapped grid position here; with
     * 16 entries in frameResources, valid values run 0 to 15.
     */
    public static int selectedFrameIndex;

    /** 1 when the editor's gallery button started the pick, 0 from the start screen. */
    public static int pickSource;
}
