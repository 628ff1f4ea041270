package com.fenrovo.glwallpaper;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Base of every engine: the renderer that the wallpaper and the settings preview draw. It calls
 * init when the surface is created, tick and draw each frame, and turns touches into swipe and
 * doubleTap.
 */
public class GLWallpaperEngine implements GLSurfaceView.Renderer {
	public Context context;
	private GestureDetector gestureDetector;

	public void start(Context context) {
		this.context = context;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				swipe(distanceX, distanceY);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				doubleTap(e.getX(), e.getY());
				return true;
			}
		});
	}

	/**
	 * Makes this engine the renderer of a view; true colour asks for 8 bits a channel.
	 */
	public void attach(GLSurfaceView view) {
		if (useTrueColor()) {
			view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			view.getHolder().setFormat(PixelFormat.RGBA_8888);
		}
		// Textures are made once in init, so they must outlive a pause.
		view.setPreserveEGLContextOnPause(true);
		view.setRenderer(this);
	}

	public boolean useTrueColor() {
		return false;
	}

	/**
	 * Reads the saved settings again, e.g. when the wallpaper becomes visible.
	 */
	public void loadSettings() {
	}

	public boolean onTouch(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void init(GL10 gl) {
	}

	public void tick() {
	}

	public void draw(GL10 gl) {
	}

	public void swipe(float distanceX, float distanceY) {
	}

	public void doubleTap(float x, float y) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		init(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		tick();
		draw(gl);
	}
}
