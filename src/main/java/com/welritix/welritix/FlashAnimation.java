/*
 * Drives a staged transform effect on three frames: each flash vibrates, plays sounds, briefly
 * shows a flash panel and an eyes frame, leaves an aura frame animating, and raises a shared level
 * from 0 up to 4. The level picks the eyes image and the aura color. Most state is static (level,
 * eyes and aura frames, two animations, the players), so the static detransform can reset it
 * without an instance, but only after a constructor has filled those fields. The constructor
 * creates and prepares the players. The looping aura sound starts only on the first flash from
 * level 0, and detransform stops it and prepares it again.
 */
package com.welritix.welritix;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.io.IOException;

public class FlashAnimation {
    /**
     * Static so that detransform can reach them; the constructor assigns them through this, and
     * each new instance overwrites them for every caller.
     */
    static Animation myAuraAnimation, myEyesAnimation;
    static FrameLayout eyesFrame, auraFrame;
    Animation mySnapAnimation;
    /**
     * 0 means untransformed; incrementLevel caps it at 4 and detransform puts it back to 0.
     */
    static int level=0;
    FrameLayout pnlFlash;
    boolean loop_engaged;
    Vibrator v;


    //Sounds
    static MediaPlayer mp_transform, mp_boost, mp_detransform, mp_aura;

    public FlashAnimation(FrameLayout _pnlFlash,
                          FrameLayout _eyesFrame,
                          FrameLayout _auraFrame,
                          int flash_duration,
                          Context ctx)
    {
        this.pnlFlash = _pnlFlash;
        this.eyesFrame = _eyesFrame;
        this.auraFrame = _auraFrame;

        this.myAuraAnimation = AnimationUtils.loadAnimation(ctx,
                R.anim.tween);
        this.mySnapAnimation = AnimationUtils.loadAnimation(ctx,
                R.anim.snap);
        this.myEyesAnimation = AnimationUtils.loadAnimation(ctx,
                R.anim.eyes);

        // Replaces the shared static players each time an instance is built.
        initSounds(ctx);
        v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
    }

    //MediaPlayer setup
    private static void initSounds(Context context) {

            mp_transform = new MediaPlayer();
            mp_boost = new MediaPlayer();
            mp_detransform = new MediaPlayer();
            mp_aura = new MediaPlayer();
        try {
            mp_transform.setDataSource(context, Uri.parse("android.resource://com.welritix.welritix/"+R.raw.transform));
            mp_boost.setDataSource(context, Uri.parse("android.resource://com.welritix.welritix/"+R.raw.boost));
            mp_detransform.setDataSource(context, Uri.parse("android.resource://com.welritix.welritix/"+R.raw.detransform));
            mp_aura.setDataSource(context, Uri.parse("android.resource://com.welritix.welritix/"+R.raw.ss_gb3));

            // The aura sound repeats until detransform stops it.
            mp_aura.setLooping(true);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Synchronous prepare, so later start() calls play at once; any exception here is only
        // printed.
        try {
            mp_transform.prepare();
            mp_boost.prepare();
            mp_detransform.prepare();
            mp_aura.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Raises the level by one up to 4 and applies the image and color for the new level. At level
     * 4 a further call leaves it at 4 and sets ss4 and the last color again.
     */
    public void incrementLevel()
    {
        if(level <4)
            level++;

        if(level ==1)
        {
            eyesFrame.setBackgroundResource(R.drawable.ss1);
            auraFrame.setBackgroundColor(Color.parseColor("#FFF68F"));
        }
        if(level ==2)
        {
            eyesFrame.setBackgroundResource(R.drawable.ss2);
            auraFrame.setBackgroundColor(Color.parseColor("#FFEC8B"));
        }
        if(level ==3)
        {
            eyesFrame.setBackgroundResource(R.drawable.ss3);
            auraFrame.setBackgroundColor(Color.parseColor("#FFD700"));
        }
        if(level ==4)
        {
            eyesFrame.setBackgroundResource(R.drawable.ss4);
            auraFrame.setBackgroundColor(Color.parseColor("#FF3030"));
        }
    }

    public void startFlash()
    {
        v.vibrate(300);
        // Checked before incrementLevel runs, so only the first flash from an untransformed state
        // starts the aura sound.
        if(level==0)
        {
            mp_aura.start();
        }

        mp_transform.start();

        // The view is hidden right after its animation starts; it is still drawn while the
        // animation runs and disappears once it ends.
        pnlFlash.setVisibility(View.VISIBLE);
        pnlFlash.startAnimation(mySnapAnimation);
        pnlFlash.setVisibility(View.INVISIBLE);

        eyesFrame.setVisibility(View.VISIBLE);
        eyesFrame.startAnimation(myEyesAnimation);
        eyesFrame.setVisibility(View.INVISIBLE);

        // Unlike the flash panel and eyes frame, the aura frame stays visible until detransform
        // hides it.
        auraFrame.setVisibility(View.VISIBLE);
        auraFrame.startAnimation(myAuraAnimation);

        incrementLevel();
    }

    /**
     * Does nothing at level 0. Otherwise it plays the revert sound and resets level, aura and
     * eyes.
     */
    public static void detransform()
    {
        Log.i("DKM", "Detransform");
        if(level>0)
        {

            mp_detransform.start();
            // A stopped MediaPlayer must be prepared again before it can start, so the next first
            // flash can replay the aura sound.
            mp_aura.stop();

            try {
                mp_aura.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            level=0;
            auraFrame.setVisibility(View.INVISIBLE);
            // Clears the running aura animation as well as hiding the frame.
            auraFrame.clearAnimation();
            eyesFrame.setBackgroundResource(R.drawable.normal);


            // Replays the eyes animation on the normal image, hidden again once it ends, as in
            // startFlash.
            eyesFrame.setVisibility(View.VISIBLE);
            eyesFrame.startAnimation(myEyesAnimation);
            eyesFrame.setVisibility(View.INVISIBLE);
        }
    }

}
