package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable, resizable and rotatable bitmap drawn over the whole view through a Matrix. The
 * bitmap starts centred in the view at its natural size. In edit mode a frame is drawn around it,
 * with a delete handle (red circle) on the bitmap's top-left corner and a resize handle (blue
 * circle) on its bottom-right corner, both of radius 12dp. Once centred, the bitmap's top-left
 * corner is at ((viewWidth - bitmapWidth) / 2, (viewHeight - bitmapHeight) / 2).
 * Touches that hit neither a handle nor the bitmap are not consumed, so they reach the views
 * below.
 */
public class Sticker extends View {

    /** Receives the sticker's delete, edit and bring-to-top requests. */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Sticker sticker);

        void onTop(Sticker sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean matrixSet;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = MODE_NONE;
    private float lastX, lastY;

    public Sticker(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    /** Decodes the drawable resource and shows it as this sticker's bitmap. */
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /** Shows the bitmap, centred in the view at its natural size. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrixSet = false;
        centreIfNeeded();
        invalidate();
    }

    /** Shows or hides the frame and handles, and enables the handles. */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    /** Called when the delete handle is touched. */
    protected void onDeleteTouched() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    /** Called when the bitmap is touched while not in edit mode, before onTopTouched. */
    protected void onEditTouched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
    }

    /** Called right after onEditTouched. */
    protected void onTopTouched() {
        if (operationListener != null) {
            operationListener.onTop(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centreIfNeeded();
    }

    /** Centres the bitmap once both the bitmap and the view's size are known. */
    private void centreIfNeeded() {
        if (!matrixSet && bitmap != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f,
                    (getHeight() - bitmap.getHeight()) / 2f);
            matrixSet = true;
        }
    }

    /**
     * Returns the bitmap's corners in view coordinates as x, y pairs: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] mappedCorners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        centreIfNeeded();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = mappedCorners();
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, framePaint);
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, resizePaint);
        }
    }

    /** Returns whether the view point lies on the bitmap, after undoing the matrix. */
    private boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= bitmap.getWidth() && p[1] >= 0 && p[1] <= bitmap.getHeight();
    }

    private boolean isNear(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius;
    }

    /**
     * Down on the delete handle deletes, on the resize handle starts resizing, and on the bitmap
     * starts dragging (first asking to edit and bring to top when not in edit mode). Anything else
     * is left to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = mappedCorners();
                if (inEdit && isNear(x, y, c[0], c[1])) {
                    onDeleteTouched();
                    return true;
                }
                if (inEdit && isNear(x, y, c[4], c[5])) {
                    mode = MODE_RESIZE;
                } else if (isOnBitmap(x, y)) {
                    mode = MODE_DRAG;
                    if (!inEdit) {
                        onEditTouched();
                        onTopTouched();
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    resizeTowards(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Scales and rotates about the bitmap's mapped centre by the change in the finger's distance
     * and angle from that centre since the last event.
     */
    private void resizeTowards(float x, float y) {
        float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(centre);
        float cx = centre[0], cy = centre[1];
        double oldDist = Math.hypot(lastX - cx, lastY - cy);
        double newDist = Math.hypot(x - cx, y - cy);
        if (oldDist > 0) {
            float scale = (float) (newDist / oldDist);
            matrix.postScale(scale, scale, cx, cy);
        }
        double angle = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
        matrix.postRotate((float) Math.toDegrees(angle), cx, cy);
    }
}
