/*
 * Does the same as ScaleAnimationListener: it registers itself on the animation, plays it on the
 * sphere's view, and zeroes the sphere's size when it ends.
 */
package com.welritix.welritix;

import android.util.Log;
import android.view.animation.Animation;

public class TranslationAnimationListener implements Animation.AnimationListener {
    public Sfera sfera;
    public Animation animation;

    public TranslationAnimationListener(Sfera sfera, Animation animation)
    {
        this.sfera = sfera;
        this.animation = animation;
        this.animation.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Zeroing the diameter makes the next two-finger move count as a new sphere and play the
        // creation sound.
        sfera.setViewDiameter(0);
        Log.i("DKM", "Fine animazione");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void startAnimation()
    {
        sfera.imageView.startAnimation(animation);
    }
}
