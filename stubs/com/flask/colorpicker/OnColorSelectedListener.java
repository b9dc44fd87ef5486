// Stand-in for the colour picker library, which no reachable registry serves: only the members
// this app calls.
package com.flask.colorpicker;

/**
 * Told each time a colour is tapped in a ColorPickerView.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
