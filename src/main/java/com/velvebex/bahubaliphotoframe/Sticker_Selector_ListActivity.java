/*
 * Shows a fixed set of sticker drawables in a GridView through an inline adapter and, on a tap,
 * finishes with the tapped drawable's id as its result. Callers start it for a result and read the
 * int extra "res"; leaving with Back returns RESULT_CANCELED with no data.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Grid of stickers. A tap returns RESULT_OK with the sticker's drawable id in the "res" extra.
 */
public class Sticker_Selector_ListActivity extends AppCompatActivity {
    /**
     * Grid positions index this array, so its order is the grid's order.
     */
    private static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2,
            R.drawable.sticker3, R.drawable.sticker4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_selector);
        GridView grid = findViewById(R.id.sticker_grid);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return STICKERS.length;
            }

            public Object getItem(int position) {
                return STICKERS[position];
            }

            public long getItemId(int position) {
                // The drawable id doubles as the item id; it is unique because every entry is a
                // different resource.
                return STICKERS[position];
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because this adapter only ever creates ImageViews.
                ImageView view = convertView == null ? new ImageView(Sticker_Selector_ListActivity.this) : (ImageView) convertView;
                view.setImageResource(STICKERS[position]);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finishing straight after setResult delivers the id to the caller's
                // onActivityResult.
                setResult(RESULT_OK, new Intent().putExtra("res", STICKERS[position]));
                finish();
            }
        });
    }
}
