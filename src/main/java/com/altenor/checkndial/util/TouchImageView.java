/*
 * Pinch-zooms the picture by keeping one Matrix and one scale factor that the pinch listener and
 * fit() both change. fit() resets them whenever a drawable is set or the view is resized. Each
 * pinch step multiplies them around the fingers, clamped so the scale never passes MAX_SCALE. A
 * step that would reach 1x or less snaps back to the fitted view instead. Every touch goes to the
 * scale detector.
 */
package com.altenor.checkndial.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that shows its picture fitted and centred (1x), and pinch-zooms between 1x and 4x
 * around the fingers.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The step is capped so that scale times factor stays at or under 4: at scale 3 a
                // step of 1.5 becomes min(1.5, 4/3), which lands exactly on 4.
                float factor = Math.min(d.getScaleFactor(), MAX_SCALE / scale);
                // Shrinking to or below the fitted size refits instead of scaling, so the picture
                // never gets smaller than 1x and any panning from off-centre pinches is dropped.
                if (scale * factor <= 1f) {
                    fit();
                    return true;
                }
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** Fits the picture whole into the view, centred, as 1x. */
    private void fit() {
        Drawable drawable = getDrawable();
        // Before layout the width and height are 0, and a drawable without an intrinsic size
        // reports 0 or less; neither gives a rectangle to map, so the current matrix is left as it
        // is.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // The clamp in onScale measures from this fitted size, so the scale must return to 1
        // together with the matrix.
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture always starts fitted at 1x, dropping the zoom of the previous one.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so it is redone here; calls made while the size was
        // still 0 returned without doing anything.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true for ACTION_DOWN too keeps the rest of the gesture coming to this view,
        // which the detector needs to see both fingers move.
        return true;
    }
}
