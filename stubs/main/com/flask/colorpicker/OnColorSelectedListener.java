// Stand-in for the colour picker library: called with the swatch picked in the stand-in dialog.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
