/*
 * Feeds a GridView one TextView per asset path, each showing the same sample text in the typeface
 * loaded from that path.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Cells of the text dialog's font grid: a sample drawn in each font asset.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public int getCount() {
        return fonts.length;
    }

    public Object getItem(int position) {
        return fonts[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; the cast holds because this adapter only ever creates
        // TextViews.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setText("Abc");
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        // The typeface is loaded from assets again on every bind, with no cache; a path that is
        // not among the assets makes createFromAsset throw.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return view;
    }
}
