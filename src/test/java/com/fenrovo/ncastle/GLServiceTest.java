package com.fenrovo.ncastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.fenrovo.glwallpaper.GLWallpaperService;
import com.fenrovo.opengl.Sprite;
import com.fenrovo.stubs.StandInGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLServiceTest {
	@Test
	public void wallpaperDrawsScrollsAndTakesUpSavedSettingsWhenVisibleAgain() {
		GLService service = Robolectric.buildService(GLService.class).create().get();
		GLWallpaperService.GLEngine wallpaper = (GLWallpaperService.GLEngine) service.onCreateEngine();
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onVisibilityChanged(true);
		// The renderer is read only after the engine is created and made visible, and is cast to
		// reach FinalEngine's fields.
		FinalEngine e = (FinalEngine) wallpaper.renderer;
		
		StandInGL stand = new StandInGL();
		e.onSurfaceCreated(stand.gl, null);
		e.onSurfaceChanged(stand.gl, 480, 800);
		e.onDrawFrame(stand.gl);
		assertEquals(97, stand.count("glDrawElements"));
		
		// A finger dragged to the left scrolls the view to the right.
		long t = SystemClock.uptimeMillis();
		wallpaper.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
		wallpaper.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 400, 0));
		wallpaper.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 400, 0));
		assertTrue(e.offsetX > 0.0f);
		
		GLActivity settings = Robolectric.setupActivity(GLActivity.class);
		settings.cbShowLeaves.performClick();
		// The hide-and-show pair comes between the click and the next frame, which is the path the
		// test expects the setting to take.
		wallpaper.onVisibilityChanged(false);
		wallpaper.onVisibilityChanged(true);
		e.onDrawFrame(stand.gl);
		for (Sprite s : e.sprites) if (s instanceof FinalEngine.Branch) assertFalse(s.active);
	}
}
