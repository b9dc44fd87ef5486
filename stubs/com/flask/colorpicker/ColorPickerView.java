// Stand-in for the colour picker library, which no reachable registry serves: only the members
// this app calls, plus what the dialog builder needs.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal row of colour swatches, one child View per colour, with hues spread evenly round
 * the colour wheel. Tapping a swatch selects its colour and tells the listener.
 */
public class ColorPickerView extends LinearLayout {

    /** Wheel look; this stand-in draws every type as the same row of swatches. */
    public enum WHEEL_TYPE { FLOWER }

    private int selectedColor;
    private OnColorSelectedListener listener;

    /** Shows density swatches (24dp squares); the selection starts at initialColor. */
    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setOrientation(HORIZONTAL);
        selectedColor = initialColor;
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        int margin = Math.round(context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, params);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}
