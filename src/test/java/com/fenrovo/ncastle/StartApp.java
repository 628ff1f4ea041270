package com.fenrovo.ncastle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenrovo.glwallpaper.GLWallpaperService;
import com.fenrovo.opengl.Sprite;
import com.fenrovo.stubs.StandInGL;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app in Robolectric, its host, as Android would, and prints
 * what it sees. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The settings screen, from the launcher
		GLActivity activity = Robolectric.setupActivity(GLActivity.class);
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size after setupActivity has laid the window out, so
		// the whole screen fits.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/settings-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("settings screen: " + file + " (" + shot.getWidth() + "x" + shot.getHeight() + ")");
		for (int id : new int[] {R.id.cbShowFlowers, R.id.cbShowLeaves, R.id.cbEnableScroll, R.id.btnFullVersion, R.id.btnSetWallpaper}) {
			TextView control = (TextView) activity.findViewById(id);
			// Checkboxes report their checked state, and the plain buttons report whether they are
			// shown.
			String state = control instanceof CompoundButton ? (((CompoundButton) control).isChecked() ? "checked" : "unchecked")
					: (control.isShown() ? "shown" : "hidden");
			System.out.println("  " + control.getClass().getSimpleName() + " '" + control.getText() + "': " + state);
		}
		
		// The live wallpaper on a 480x800 surface
		GLService service = Robolectric.buildService(GLService.class).create().get();
		GLWallpaperService.GLEngine wallpaper = (GLWallpaperService.GLEngine) service.onCreateEngine();
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onVisibilityChanged(true);
		FinalEngine engine = (FinalEngine) wallpaper.renderer;
		StandInGL gl = new StandInGL();
		engine.onSurfaceCreated(gl.gl, null);
		engine.onSurfaceChanged(gl.gl, 480, 800);
		for (int i = 0; i < 10; i++) engine.onDrawFrame(gl.gl);
		
		Map<String, int[]> kinds = new TreeMap<String, int[]>();
		for (Sprite s : engine.sprites) {
			// Each entry holds the total in slot 0 and the active count in slot 1. The TreeMap
			// prints the classes sorted by name.
			int[] n = kinds.computeIfAbsent(s.getClass().getSimpleName(), k -> new int[2]);
			n[0]++;
			if (s.active) n[1]++;
		}
		System.out.println("wallpaper sprites:");
		kinds.forEach((kind, n) -> System.out.println("  " + kind + ": " + n[0] + ", " + n[1] + " active"));
		// The last clear call marks the start of the final frame, so only that frame's draws are
		// counted. If no clear call was made, lastIndexOf gives -1 and subList throws.
		System.out.println("planes drawn in the last frame: " + gl.calls.subList(gl.calls.lastIndexOf("glClear[16384]"), gl.calls.size())
				.stream().filter(c -> c.startsWith("glDrawElements")).count());
		
		// A finger dragged 200 pixels to the left
		System.out.println("offsetX before the swipe: " + engine.offsetX);
		long t = SystemClock.uptimeMillis();
		wallpaper.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 340, 400, 0));
		// Five moves, to x = 300, 260, 220, 180 and 140, each 16 ms after the previous one, carry
		// the finger from 340 to 140.
		for (int x = 300; x >= 140; x -= 40) {
			wallpaper.onTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, 400, 0));
		}
		wallpaper.onTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 140, 400, 0));
		// Thirty more frames let the drawn offset settle after the finger lifts.
		for (int i = 0; i < 30; i++) engine.onDrawFrame(gl.gl);
		// The bounds are printed negated, in the same sense as offsetX.
		System.out.println("offsetX after the swipe: " + engine.offsetX + " (drawn at " + engine.realOffsetX
				+ ", bounds " + -engine.minOffsetX + " to " + -engine.maxOffsetX + ")");
	}
}
