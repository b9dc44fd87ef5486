package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview;

import android.content.Context;

/**
 * A sticker showing a rendered text bitmap. It behaves exactly like Sticker but reports to its
 * own listener type.
 */
public class CustomText extends Sticker {

    /** Receives the text's delete, edit and bring-to-top requests. */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(CustomText customText);

        void onTop(CustomText customText);
    }

    private OperationListener textListener;

    public CustomText(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
        this.textListener = listener;
    }

    @Override
    protected void onDeleteTouched() {
        if (textListener != null) {
            textListener.onDeleteClick();
        }
    }

    @Override
    protected void onEditTouched() {
        if (textListener != null) {
            textListener.onEdit(this);
        }
    }

    @Override
    protected void onTopTouched() {
        if (textListener != null) {
            textListener.onTop(this);
        }
    }
}
