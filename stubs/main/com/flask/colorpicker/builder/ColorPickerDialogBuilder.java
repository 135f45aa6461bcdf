// Stand-in for the colour picker library's dialog builder: a plain dialog of `density` swatches
// spread over the hues plus the initial colour, and a hex field when showColorEdit(true). A swatch
// tap or a valid hex entry chooses that colour; the positive button hands the chosen colour on.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private static final int ROW = 7;
    private final Context context;
    private final AlertDialog.Builder builder;
    private int color = Color.WHITE;
    private int density = 8;
    private boolean colorEdit;
    private int colorEditTextColor = Color.BLACK;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;
    private EditText hexField;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * The wheel type is dropped here, unlike the library, whose builder uses it to choose how the
     * colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        this.changedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        this.colorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        this.colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i <= density; i++) {
            // The last swatch is the initial colour; the others step round the hue circle.
            final int swatch = i == density ? color : Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            if (i % ROW == 0) {
                row = new LinearLayout(context);
                content.addView(row);
            }
            View view = new View(context);
            view.setBackgroundColor(swatch);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    choose(swatch);
                    if (selectedListener != null) {
                        selectedListener.onColorSelected(swatch);
                    }
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        if (colorEdit) {
            hexField = new EditText(context);
            hexField.setTextColor(colorEditTextColor);
            hexField.setText(hex(color));
            hexField.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        int typed = Color.parseColor(s.toString());
                        if (typed != color) {
                            choose(typed);
                        }
                    } catch (IllegalArgumentException notAColour) {
                        // Left as it is until the text is a colour.
                    }
                }
            });
            content.addView(hexField);
        }
        return builder.setView(content).create();
    }

    private void choose(int newColor) {
        color = newColor;
        if (hexField != null && !hex(newColor).equalsIgnoreCase(hexField.getText().toString())) {
            hexField.setText(hex(newColor));
        }
        if (changedListener != null) {
            changedListener.onColorChanged(newColor);
        }
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
