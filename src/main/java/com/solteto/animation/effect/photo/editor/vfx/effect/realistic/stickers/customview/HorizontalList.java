package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A single row of adapter views that scrolls sideways; tapping an item reports its position to
 * the OnItemClickListener.
 */
@SuppressWarnings("deprecation")
public class HorizontalList extends Gallery {

    public HorizontalList(Context context) {
        super(context);
    }

    public HorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
