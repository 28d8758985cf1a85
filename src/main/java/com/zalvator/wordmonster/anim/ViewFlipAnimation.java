package com.zalvator.wordmonster.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view holding two faces half a turn about its vertical axis: at the half-way point the
 * from face goes GONE and the to face VISIBLE.
 */
public class ViewFlipAnimation extends Animation {
    private final Camera camera = new Camera();
    private View from;
    private View to;
    private boolean forward = true;
    private float centerX;
    private float centerY;

    public ViewFlipAnimation(View from, View to) {
        this.from = from;
        this.to = to;
        setDuration(500);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /** Swaps the two faces and the direction, to turn back. */
    public void prepare() {
        forward = false;
        View face = from;
        from = to;
        to = face;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0 to 90 degrees shows the from face; the to face comes in from -90 back to 0.
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            from.setVisibility(View.GONE);
            to.setVisibility(View.VISIBLE);
        }
        if (!forward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
