/*
 * Builds its spots in code rather than from a layout. onCreate makes SPOTS oval views in a
 * FrameLayout and gives each an endless translationX animator. onStart starts every animator and
 * onStop cancels them, so the animation runs only while the dialog is showing.
 */
package com.ralvitro.smarthistory.Dialog.CustomProgress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Progress dialog of a few spots that run across it, each slowing down in the middle
 * (HesitateInterpolator), one after another.
 */
public class SpotsDialog extends Dialog {
    private static final int SPOTS = 5;
    private static final int DURATION = 1500;
    private Animator[] mAnimators = new Animator[SPOTS];

    public SpotsDialog(Context iContext) {
        super(iContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizes are given in dp and turned into pixels: at density 2 a spot is 24 px and the track
        // 400 px wide, so the content is 400 by 72 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        int size = (int) (12 * density);
        int width = (int) (200 * density);
        FrameLayout frame = new FrameLayout(getContext());
        for (int i = 0; i < SPOTS; i++) {
            View spot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF1565C0);
            spot.setBackground(shape);
            frame.addView(spot, new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL));
            // Each spot runs from one spot width left of the frame, just out of view, to the
            // frame's width, past its right edge, so it enters and leaves unseen.
            ObjectAnimator animator = ObjectAnimator.ofFloat(spot, "translationX", -size, width);
            animator.setDuration(DURATION);
            // Integer maths staggers the starts by a fifteenth of the duration: 0, 100, 200, 300
            // and 400 ms for the five spots. The delay holds back only the first run, so the spots
            // keep that spacing as they repeat.
            animator.setStartDelay(i * DURATION / (3 * SPOTS));
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setInterpolator(new HesitateInterpolator());
            mAnimators[i] = animator;
        }
        setContentView(frame, new FrameLayout.LayoutParams(width, size * 3));
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (Animator animator : mAnimators) {
            animator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (Animator animator : mAnimators) {
            animator.cancel();
        }
    }
}
