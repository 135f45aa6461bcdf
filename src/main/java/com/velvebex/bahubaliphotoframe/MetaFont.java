/*
 * A text view that, when built from XML attributes, replaces its typeface with a font file loaded
 * from the app's assets.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class MetaFont extends androidx.appcompat.widget.AppCompatTextView {
    private static final int[] TEXT_ATTRS = {
            android.R.attr.textSize, // idx 0
            android.R.attr.text, // idx 1
            android.R.attr.textColor // idx 2
    };

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // With no attribute set nothing changes and the default typeface stays; the font file is
        // loaded again for every view created.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);

            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "AVENIRLTSTD-MEDIUM.OTF"));

            array.recycle();
        }
    }
}
