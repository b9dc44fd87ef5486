// Stand-in for the colour picker library, which no reachable registry serves: only the members
// this app calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Told the chosen colour when the picker dialog's positive button is pressed.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
