/*
 * Robolectric tests that drive MainActivity through touch events dispatched to its window,
 * simulated accelerometer readings and advances of the main looper's clock, then check views,
 * static fields and media player states. Each test launches through StartApp.launch. The static
 * level and launch flag are reset before each test, and the default locale is restored after it,
 * because one test changes the locale. tap, doubleTap and pinch are all built on touch, and
 * startPastTutorial launches the activity and taps the tutorial away.
 */
package com.welritix.welritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    /**
     * Captured when the instance is built; JUnit builds one instance per test, so this holds the
     * locale from before any change the test makes.
     */
    Locale locale = Locale.getDefault();

    @Before
    public void resetStaticState() {
        // These fields are static, so a value left by one test could carry into the next without
        // this reset.
        FlashAnimation.level = 0;
        MainActivity.lanciata = false;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void startShowsTutorialInFrontAndEmptyScene() throws Exception {
        activity = StartApp.launch();

        View tutorial = activity.findViewById(R.id.view_tutorial);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertEquals(R.drawable.tutorial_all, shadowOf(tutorial.getBackground()).getCreatedFromResId());
        assertEquals(0, activity.sfera.diameter);
        assertEquals(0, activity.raggio.width);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pnlFlash).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.eyesFrame).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.auraFrame).getVisibility());
        // Both players are already PREPARED right after launch, before any gesture.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(MainActivity.mp_lancio).getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(FlashAnimation.mp_aura).getState());
    }

    @Test
    public void italianTutorialIsDismissedByATap() throws Exception {
        // Set before launch, because the tutorial image checked below is chosen when the activity
        // starts.
        Locale.setDefault(Locale.ITALIAN);
        activity = StartApp.launch();
        View tutorial = activity.findViewById(R.id.view_tutorial);
        assertEquals(R.drawable.tutorial_it, shadowOf(tutorial.getBackground()).getCreatedFromResId());

        tap(160, 300);
        idle(100);

        assertEquals(View.INVISIBLE, tutorial.getVisibility());
        assertTrue(shadowOf(tutorial).getAnimations().get(0) instanceof AlphaAnimation);
    }

    @Test
    public void twoFingersMakeTheSphereBetweenThem() throws Exception {
        startPastTutorial();

        pinch();

        // Fingers at (100,200) and (400,600) are sqrt(300² + 400²) = 500 apart, and their midpoint
        // is (250,400), which matches the diameter and position asserted here.
        assertEquals(500, activity.sfera.diameter);
        assertEquals(250, activity.sfera.getX());
        assertEquals(400, activity.sfera.getY());
        assertTrue(activity.animazioneSfera.isRunning());
        assertTrue(MainActivity.mp_creazione.isPlaying());
    }

    @Test
    public void oneFingerDragsTheSphereOnlyAfterThePinchLifted() throws Exception {
        startPastTutorial();
        pinch();
        // The first finger from the pinch is still down, so this move leaves the sphere at 250;
        // dragging works only after that finger lifts and a new one-finger gesture starts.
        touch(MotionEvent.ACTION_MOVE, 50, 60);
        assertEquals(250, activity.sfera.getX());

        touch(MotionEvent.ACTION_UP, 50, 60);
        touch(MotionEvent.ACTION_DOWN, 150, 300);
        touch(MotionEvent.ACTION_MOVE, 150, 300);

        assertEquals(150, activity.sfera.getX());
        assertEquals(300, activity.sfera.getY());
    }

    @Test
    public void shakeFiresTheSphereAsABeam() throws Exception {
        startPastTutorial();
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // A 3 g shake with no sphere launches nothing; with a sphere, 2 g still launches nothing
        // and 3 g does, so the launch needs both a sphere and a force above 2 g.
        shake(sensorManager, 3f);
        assertFalse(MainActivity.lanciata);
        assertEquals(0, activity.raggio.scaleWidth);

        pinch();
        shake(sensorManager, 2f);
        assertFalse(MainActivity.lanciata);

        shake(sensorManager, 3f);
        assertTrue(MainActivity.lanciata);
        assertEquals(5000, shadowOf(activity.v).getMilliseconds());
        assertTrue(MainActivity.mp_lancio.isPlaying());
        // The beam starts at the sphere's x of 250 and is scaled to its diameter of 500.
        assertEquals(250, ((AbsoluteLayout.LayoutParams) activity.viewRaggio.getLayoutParams()).x);
        assertEquals(500, activity.raggio.scaleWidth);

        // 1500 ms after the launch the sphere is gone, and a pinch while the beam is still active
        // makes no new one; after 5000 ms more the beam is cleared and the launch flag is false
        // again.
        idle(1500);
        assertEquals(0, activity.sfera.diameter);
        pinch();
        assertEquals(0, activity.sfera.diameter);
        idle(5000);
        assertEquals(0, activity.raggio.width);
        assertFalse(MainActivity.lanciata);
    }

    @Test
    public void doubleTapsRaiseTheLevelUpToFour() throws Exception {
        startPastTutorial();
        View eyes = activity.findViewById(R.id.eyesFrame);
        View aura = activity.findViewById(R.id.auraFrame);

        doubleTap(160, 300);
        assertEquals(1, FlashAnimation.level);
        assertEquals(300, shadowOf(activity.v).getMilliseconds());
        assertEquals(R.drawable.ss1, shadowOf(eyes.getBackground()).getCreatedFromResId());
        assertEquals(Color.parseColor("#FFF68F"), ((ColorDrawable) aura.getBackground()).getColor());
        assertEquals(View.VISIBLE, aura.getVisibility());
        assertTrue(FlashAnimation.mp_aura.isPlaying());

        // Four more double taps would reach level 5, but the level stops at 4.
        for (int i = 0; i < 4; i++) {
            doubleTap(160, 300);
        }
        assertEquals(4, FlashAnimation.level);
        assertEquals(R.drawable.ss4, shadowOf(eyes.getBackground()).getCreatedFromResId());
        assertEquals(Color.parseColor("#FF3030"), ((ColorDrawable) aura.getBackground()).getColor());
    }

    @Test
    public void tapInTheTopQuarterDetransforms() throws Exception {
        startPastTutorial();
        View eyes = activity.findViewById(R.id.eyesFrame);
        doubleTap(160, 300);

        // A tap at half height leaves the level at 1, and a tap 10 px above the quarter line
        // resets it to 0, so only the top quarter detransforms.
        tap(160, activity.screen_height / 2);
        idle(400);
        assertEquals(1, FlashAnimation.level);

        tap(160, activity.screen_height / 4 - 10);
        idle(400);
        assertEquals(0, FlashAnimation.level);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.auraFrame).getVisibility());
        assertEquals(R.drawable.normal, shadowOf(eyes.getBackground()).getCreatedFromResId());
        assertTrue(FlashAnimation.mp_detransform.isPlaying());
    }

    @Test
    public void optionsMenuHasSettings() throws Exception {
        activity = StartApp.launch();
        idle(100);

        // The menu sits on the framework's own action bar, which is found by its android-package
        // id "action_bar".
        Toolbar actionBar = activity.getWindow().getDecorView().findViewById(
                activity.getResources().getIdentifier("action_bar", "id", "android"));
        MenuItem settings = actionBar.getMenu().findItem(R.id.menu_settings);

        assertNotNull(settings);
        assertEquals("Settings", settings.getTitle().toString());
    }

    private void startPastTutorial() throws Exception {
        activity = StartApp.launch();
        tap(160, 300);
        // Waits 1000 ms after the dismissing tap so the work it posts has run before any gesture
        // is sent.
        idle(1000);
    }

    private void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void shake(SensorManager sensorManager, float g) {
        // Sensor values are in m/s², so g is multiplied by GRAVITY_EARTH. With all of it on z, a
        // listener that divides by GRAVITY_EARTH, as ShakeListener does, computes a force of
        // exactly g.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0f, 0f, g * SensorManager.GRAVITY_EARTH})
                .build());
    }

    /** Two fingers at (100,200) and (400,600); the first stays down. */
    private void pinch() {
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        // The pointer index 1 in the action's index bits marks the second finger as the one going
        // down; the matching POINTER_UP lifts only that finger, leaving the first one down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 400, 600);
        touch(MotionEvent.ACTION_MOVE, 100, 200, 400, 600);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 400, 600);
    }

    private void doubleTap(float x, float y) {
        tap(x, y);
        idle(100);
        tap(x, y);
        idle(400);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Sends one touch event through the window, as the screen does; xy holds each pointer's x, y. */
    private void touch(int action, float... xy) {
        // An odd-length xy drops its last value, and pointer ids are 0 to count-1 in order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Uses the looper clock, so the 100 ms idle inside doubleTap spaces the two taps 100 ms
        // apart.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        activity.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once dispatch has finished with it.
        event.recycle();
    }
}
