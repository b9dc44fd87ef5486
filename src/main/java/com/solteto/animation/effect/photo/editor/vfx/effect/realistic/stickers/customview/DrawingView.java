package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.ImageEditingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger painting surface. Each stroke keeps the colour and width current when it started, and
 * strokes can be undone and redone.
 */
public class DrawingView extends View {

    /** A path together with the paint it is drawn with. */
    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private ImageEditingActivity.OnClickTouch listener;
    private int paintColor;
    private float strokeWidth;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told at the start of every stroke. */
    public void setListener(ImageEditingActivity.OnClickTouch listener) {
        this.listener = listener;
    }

    /** Colour for strokes started from now on. */
    public void setPaintColor(int color) {
        this.paintColor = color;
    }

    /** Width in pixels for strokes started from now on. */
    public void setPaintStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    /** Moves the last stroke to the redo list. */
    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /** Restores the stroke undone last. */
    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /** Returns the view as shown, background and strokes, as a new ARGB_8888 bitmap of its size. */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    /**
     * Down notifies the listener, starts a new stroke and clears the redo list; move extends the
     * stroke. Every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.OnTouch();
                }
                Stroke stroke = new Stroke(newPaint());
                stroke.path.moveTo(x, y);
                strokes.add(stroke);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).path.lineTo(x, y);
                }
                break;
        }
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }
}
