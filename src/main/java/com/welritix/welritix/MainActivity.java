/*
 * Runs a single screen where a two-finger move creates and sizes a sphere and a one-finger move
 * drags it. A shake launches a beam at the sphere's x and shrinks the sphere away. A double tap
 * triggers the transform flash, and a confirmed single tap in the top quarter reverts it. Each
 * touch event goes first to a gesture detector for taps and then to a manual switch for moves. The
 * flags creata and lanciata decide which phase is allowed. lanciata is static so that Raggio can
 * clear it when the beam finishes.
 */
package com.welritix.welritix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.Locale;

public class MainActivity extends Activity implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
{

    public ImageView viewSfera;
    public ImageView viewRaggio;

    Sfera sfera;
    Raggio raggio;
    ScaleAnimationListener distruggiSfera;

    GestureDetectorCompat gd;
    /**
     * Set by the shake handler and cleared by Raggio when the beam has shrunk; while it is true,
     * two-finger moves are ignored and no new sphere can be made.
     */
    public static boolean lanciata = false;
    static MediaPlayer mp_creazione, mp_lancio, mp_trasformazione;
    FlashAnimation flashAnimation;

    AbsoluteLayout.LayoutParams params;
    LinearLayout.LayoutParams par;
    RelativeLayout.LayoutParams parms;

    /**
     * The sphere starts with zero size; later sizes live in sfera.diameter, not here.
     */
    int diameter = 0;
    int screen_width, screen_height;
    int flash_duration = 1000;

    private int mActivePointerId0;
    private int mActivePointerId1;
    /**
     * Set by a two-finger move and cleared only on ACTION_UP, the lift of the last finger. When
     * one of two fingers lifts, the remaining finger therefore does not drag the sphere until all
     * fingers are up.
     */
    boolean two_touches = false;
    /**
     * True from sphere creation until a shake launches it; it gates both dragging and launching.
     */
    boolean creata = false;
    Vibrator v;
    float x=0f, y=0f;

    AnimationDrawable animazioneSfera, animazioneRaggio;
    Animation animationScale;
    ImageView tutorial;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Setup tutorial ImageView

        tutorial = (ImageView) findViewById(R.id.view_tutorial);
        // Italian locale gets the Italian tutorial image; other locales keep the layout's
        // background.
        if(Locale.getDefault().getLanguage().equals("it"))
        {
            tutorial.setBackgroundResource(R.drawable.tutorial_it);
        }

        Log.i("Language", Locale.getDefault().getLanguage());

        // Keeps the tutorial above the other views until nascondiTutorial fades it.
        tutorial.bringToFront();

        // The activity is both listeners; the double-tap listener is set separately.
        gd = new GestureDetectorCompat(this, this);
        gd.setOnDoubleTapListener(this);

        v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        screen_width = size.x;
        // Screen height sets the beam height and the top-quarter test in onSingleTapConfirmed.
        screen_height = size.y;

        viewSfera = (ImageView) findViewById(R.id.view_sfera);
        viewSfera.setBackgroundResource(R.drawable.animazione_sfera);
        // The cast relies on the background set on the line before being an animation drawable.
        animazioneSfera = (AnimationDrawable) viewSfera.getBackground();

        sfera = new Sfera(viewSfera, diameter);

        viewRaggio = (ImageView) findViewById(R.id.view_raggio);
        viewRaggio.setBackgroundResource(R.drawable.animazione_raggio);
        animazioneRaggio = (AnimationDrawable) viewRaggio.getBackground();

        // The beam starts with zero width and full screen height at x 100, y 0; its width is set
        // only when it is launched.
        raggio = new Raggio(viewRaggio,0, screen_height, 100, 0, animazioneRaggio);

        animationScale = AnimationUtils.loadAnimation(this, R.anim.scale);

        // The listener registers itself on animationScale, so when the sphere's shrink ends the
        // sphere size becomes 0.
        distruggiSfera = new ScaleAnimationListener(sfera, animationScale);

        //FlashAnimation setup
        FrameLayout pnlFlash = (FrameLayout) findViewById(R.id.pnlFlash);
        FrameLayout eyesFrame = (FrameLayout) findViewById(R.id.eyesFrame);
        FrameLayout auraFrame = (FrameLayout) findViewById(R.id.auraFrame);
        // The application context is used to load the flash animations, sounds and vibrator.
        flashAnimation = new FlashAnimation(pnlFlash, eyesFrame, auraFrame, flash_duration, getApplicationContext());

        mp_creazione = new MediaPlayer();
        mp_lancio = new MediaPlayer();
        mp_trasformazione = new MediaPlayer();

        try {
            mp_creazione.setDataSource(getApplicationContext(), Uri
                    .parse("android.resource://com.welritix.welritix/"+R.raw.kamehameha_start));
            mp_lancio.setDataSource(getApplicationContext(), Uri.parse("android.resource://com.welritix.welritix/"+R.raw.lanciata));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mp_creazione.prepare();
            mp_lancio.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ShakeListener MyShake = new ShakeListener( (SensorManager)
                getSystemService(Context.SENSOR_SERVICE));
        MyShake.setForceThreshHold(2.5);
        MyShake.setOnShakeListener(new ShakeListener.OnShakeListener()
        {
            public void onShake()
            {
                Log.i("DKM","Shake");
                // A shake acts only while a sphere exists and has not been launched.
                if(creata)
                {

                    v.vibrate(5000);
                    distruggiSfera.startAnimation();

                    // The sphere's center x and diameter are read now, before the shrink ends and
                    // setViewDiameter(0) clears them. The beam is centered there and grows to the
                    // sphere's diameter in pixels.
                    raggio.setPosition(sfera.getX());
                    raggio.scaleUp(sfera.diameter);

                    mp_lancio.start();
                    // Until Raggio clears lanciata, no new sphere can be made.
                    creata = false;
                    lanciata = true;

                    // The sphere's frames stop and the beam's frames play; a later two-finger move
                    // reverses this.
                    animazioneSfera.stop();
                    animazioneRaggio.start();
                }
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();

    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        Log.i("DKM", Integer.toString(event.getPointerCount()));
        // The detector sees every event first, so taps are found independently of the move
        // handling below.
        this.gd.onTouchEvent(event);

        // getAction() carries the pointer index for pointer-down and pointer-up, so only plain
        // MOVE and the final UP match here.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            {
                // A one-finger drag centers an existing sphere on the finger.
                if (event.getPointerCount() == 1
                        && !two_touches
                        && creata)
                {
                    x = event.getX();
                    y = event.getY();
                    sfera.moveView(x,y);
                }
                else if(event.getPointerCount() == 2
                        && !lanciata)
                {
                    Log.i("DKM","Due pointer.");

                    // Any two-finger move while no beam is in flight creates or resizes the
                    // sphere. Its center is the midpoint and its diameter the finger distance, so
                    // fingers at (100,200) and (400,600) give center (250,400) and diameter 500.
                    creata = true;

                    animazioneRaggio.stop();
                    animazioneSfera.start();

                    two_touches = true;
                    // The creation sound plays only when the sphere has no size yet: at start, or
                    // after the last shrink has ended.
                    if(sfera.diameter == 0)
                    {
                        mp_creazione.start();
                    }

                    // Pointer ids are read and mapped back to indexes before the coordinates are
                    // taken.
                    mActivePointerId0 = event.getPointerId(0);
                    mActivePointerId1 = event.getPointerId(1);

                    final int pointerIndex0 = event.findPointerIndex(mActivePointerId0);
                    final int pointerIndex1 = event.findPointerIndex(mActivePointerId1);

                    float x0 = event.getX(pointerIndex0);
                    float y0 = event.getY(pointerIndex0);
                    float x1 = event.getX(pointerIndex1);
                    float y1 = event.getY(pointerIndex1);

                    float newX = (x1+x0)/2;
                    float newY = (y1+y0)/2;

                    // The cast truncates the distance, so 499.9 becomes 499.
                    int distanza = (int)Math.sqrt((x0-x1)*(x0-x1)+(y0-y1)*(y0-y1));
                    sfera.diameter = distanza;
                    sfera.moveView(newX,newY);

                    Log.i("DKM",Integer.toString(sfera.diameter));
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                two_touches = false;
            }

        }
        // The result of super is returned whatever was handled above.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * The unused gesture callbacks return false; onTouchEvent ignores the detector's return value
     * in any case.
     */
    public boolean onDown(MotionEvent event)
    {
        return false;
    }


    public boolean onFling(MotionEvent event1, MotionEvent event2, final float velocityX, final float velocityY)
    {
        return false;
    }


    public void onLongPress(MotionEvent event)
    {
    }


    public boolean onScroll(MotionEvent event1, MotionEvent event2, final float distanceX, final float distanceY)
    {
        return false;
    }


    public void onShowPress(MotionEvent event)
    {
    }


    public boolean onSingleTapUp(MotionEvent event)
    {
        return false;
    }

    /**
     * Each double tap flashes and raises the transform level, up to 4.
     */
    public boolean onDoubleTap(MotionEvent e)
    {
        flashAnimation.startFlash();
        return true;
    }


    public boolean onDoubleTapEvent(MotionEvent e)
    {
        return false;
    }


    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        Log.i("DKM","Single tap on "+event.getY());
        // Integer division: with a height of 1920 the limit is 480, so a tap at y 300 reverts and
        // a tap at y 600 does nothing.
        if (event.getY() > (screen_height/4))
        {
            return true;
        }
        else
        {
            FlashAnimation.detransform();
            return false;
        }
    }

    /**
     * Fades the tutorial out; because an animation is running, the view stays drawn until it ends,
     * even though it is set invisible at once.
     */
    public void nascondiTutorial(View view)
    {
        Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        tutorial.startAnimation(animationFadeOut);

        tutorial.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause()
    {
        // System.exit ends the whole process, so leaving the screen kills the app and the call
        // after it is not reached.
        System.exit(0);
        super.onPause();
    }
}
