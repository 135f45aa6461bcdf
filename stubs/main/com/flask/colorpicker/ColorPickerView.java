// Stand-in for the colour picker library's ColorPickerView: only its wheel types, which the
// stand-in dialog (builder.ColorPickerDialogBuilder) takes and does not draw.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        /**
         * Only FLOWER here; the library also has CIRCLE.
         */
        FLOWER
    }
}
