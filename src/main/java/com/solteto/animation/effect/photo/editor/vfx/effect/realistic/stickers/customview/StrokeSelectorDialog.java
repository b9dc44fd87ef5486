package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.SeekBar;

/**
 * Lets the user pick a stroke width with a SeekBar from 0 to the given maximum. OK reports the
 * chosen width; Cancel just closes.
 */
public class StrokeSelectorDialog extends DialogFragment {

    /** Receives the width chosen when OK is pressed. */
    public interface OnStrokeSelectedListener {
        void onStrokeSelected(int stroke);
    }

    private static final String ARG_STROKE = "stroke";
    private static final String ARG_MAX_STROKE = "maxStroke";

    private OnStrokeSelectedListener listener;

    /** Creates the dialog starting at stroke, with maxStroke as the SeekBar's maximum. */
    public static StrokeSelectorDialog newInstance(int stroke, int maxStroke) {
        Bundle args = new Bundle();
        args.putInt(ARG_STROKE, stroke);
        args.putInt(ARG_MAX_STROKE, maxStroke);
        StrokeSelectorDialog dialog = new StrokeSelectorDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnStrokeSelectedListener(OnStrokeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SeekBar seekBar = new SeekBar(getActivity());
        // The maximum is set first so the progress is not clamped to the default maximum.
        seekBar.setMax(getArguments().getInt(ARG_MAX_STROKE));
        seekBar.setProgress(getArguments().getInt(ARG_STROKE));
        return new AlertDialog.Builder(getActivity())
                .setTitle("Stroke")
                .setView(seekBar)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onStrokeSelected(seekBar.getProgress());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
