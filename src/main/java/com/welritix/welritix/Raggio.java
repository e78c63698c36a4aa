/*
 * Manages a beam view placed with AbsoluteLayout params. On launch it grows from 1 px to a given
 * width, holds, shrinks back, then hides itself and clears MainActivity.lanciata. The class is its
 * own animation listener, and toGrow tells the end of the grow from the end of the shrink.
 */
package com.welritix.welritix;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class Raggio implements Animation.AnimationListener {

    public int width;
    public int height;
    public int x;
    public int y;
    public int scaleWidth;

    boolean toGrow = true;
    /**
     * Total beam time in ms: the shrink waits durataRaggio-2000 = 3000 ms and then lasts 2000 ms.
     */
    int durataRaggio = 5000;

    public ImageView imageView;
    AnimationDrawable animation;

    public Raggio(ImageView imageView, int width, int height, int x, int y, AnimationDrawable animazioneRaggio)
    {
        this.imageView = imageView;
        this.height = height;
        this.width = width;
        this.x = x;
        this.y = y;
        this.animation = animazioneRaggio;

        AbsoluteLayout.LayoutParams l = new AbsoluteLayout.LayoutParams(width, height, x, y);


        this.imageView.setLayoutParams(l);
    }

    /**
     * Centers the beam with the stored width. At launch that width is 0, from the constructor or
     * the last shrink, so the left edge lands exactly on x.
     */
    public void setPosition(int x)
    {
        AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams) imageView.getLayoutParams();
        l.x = x-this.width/2;
        imageView.setLayoutParams(l);
    }

    public void setWidth(int width)
    {
        this.width = width;
        AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams)imageView.getLayoutParams();
        l.width = this.width;
        imageView.setLayoutParams(l);
    }


    public void scaleUp(int scaleWidth)
    {
        // At 1 px wide, a scale factor of scaleWidth gives a drawn width of scaleWidth pixels. The
        // 0.5 px absolute pivot is the view's center, so the beam grows both ways.
        this.setWidth(1);
        this.scaleWidth = scaleWidth;

        ScaleAnimation a = new ScaleAnimation(1, scaleWidth, 1, 1, Animation.ABSOLUTE, 0.5f, Animation.ABSOLUTE, 0.5f);
        a.setDuration(1000);
        a.setAnimationListener(this);
        imageView.startAnimation(a);
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The grow has ended, so the shrink is queued from the same factor back to 1. It starts
        // after the hold offset and reports back to this listener.
        if(toGrow)
        {
            ScaleAnimation a2 = new ScaleAnimation(scaleWidth, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            a2.setDuration(2000);
            a2.setStartOffset(durataRaggio-2000);
            a2.setAnimationListener(this);
            imageView.startAnimation(a2);
            toGrow = false;
        }
        else {
            // The shrink has ended: zero width hides the beam, toGrow is reset for the next
            // launch, and a new sphere may be made.
            this.setWidth(0);
            toGrow = true;
            MainActivity.lanciata=false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
