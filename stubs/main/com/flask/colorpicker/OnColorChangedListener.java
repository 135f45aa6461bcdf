// Stand-in for the colour picker library: called with each colour the stand-in dialog changes to.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
