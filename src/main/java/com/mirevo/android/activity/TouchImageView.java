/*
 * Zoom state is the scale (1 means unzoomed) together with zoomMatrix. The first zoom copies what
 * the current scale type shows into the matrix and switches to MATRIX. Returning to scale 1
 * restores the original scale type. Every touch goes to both detectors: a pinch and a double tap
 * call zoomBy, and a drag pans only while zoomed.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with a pinch or a double tap and pans while zoomed. A single tap still
 * reaches the click listener. A new image resets the zoom.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * The scale stays clamped between 1 and MAX_SCALE.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix zoomMatrix = new Matrix();
    /**
     * null means the view is unzoomed and drawing with its own scale type.
     */
    private ScaleType baseScaleType;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets GestureDetector go on to deliver taps and
                // scrolls for the same gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/scale brings the target to 1 and resets. For example,
                // at scale 3 the factor is 1/3. When unzoomed, it zooms to 2.5.
                zoomBy(scale > 1f ? 1f / scale : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        Drawable drawable = getDrawable();
        // With no drawable, or one of unknown size, the matrix cannot be seeded, so the gesture is
        // ignored.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // For example, scale 2 with factor 3 gives min(4, 6) = 4. Scale 1.2 with factor 0.5 gives
        // max(1, 0.6) = 1, which resets the zoom.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (target == 1f) {
            resetZoom();
            return;
        }
        if (baseScaleType == null) {
            // Start from what the current scale type shows, then zoom through the image matrix.
            baseScaleType = getScaleType();
            if (baseScaleType == ScaleType.FIT_XY) {
                // FIT_XY is drawn through the drawable bounds, not the image matrix, so
                // getImageMatrix would not describe it. The fill mapping is therefore built by
                // hand.
                zoomMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                        new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.FILL);
            } else {
                zoomMatrix.set(getImageMatrix());
            }
            setScaleType(ScaleType.MATRIX);
        }
        // The matrix already holds the old scale, so only the ratio is applied. For example, going
        // from 2 to 4 post-scales by 2 about the focus point.
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        setImageMatrix(zoomMatrix);
    }

    private void resetZoom() {
        scale = 1f;
        if (baseScaleType != null) {
            ScaleType scaleType = baseScaleType;
            baseScaleType = null;
            setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The zoom is cleared first, so the new drawable is shown with the base scale type instead
        // of the old matrix.
        resetZoom();
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, drags pan the image instead of paging the parent.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Always claims the event, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
