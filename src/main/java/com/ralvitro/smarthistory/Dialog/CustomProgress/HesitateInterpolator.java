package com.ralvitro.smarthistory.Dialog.CustomProgress;

import android.view.animation.Interpolator;

// Square-root easing that rises fast, slows down around the midpoint, then speeds up again towards the end.
class HesitateInterpolator implements Interpolator {
    private static double POW = 0.5;

    @Override
    public float getInterpolation(float input) {
        // Worked values: 0.125 gives 0.25, 0.5 gives 0.5, 0.875 gives 0.75, 1 gives 1. The two
        // halves meet at 0.5.
        return input < 0.5 ? (float) Math.pow(2 * input, POW) * 0.5F : (float) Math.pow(2 * (1.0F - input), POW) * (-0.5F) + 1.0F;
    }
}
