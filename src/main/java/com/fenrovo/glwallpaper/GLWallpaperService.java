/*
 * Each wallpaper engine makes its own renderer of engineClass by reflection, starts it with the
 * service as context, and attaches it to a GLSurfaceView that draws on the wallpaper's surface.
 * Visibility changes pause and resume that view, touches go to the renderer, and destroying the
 * engine detaches the view.
 */
package com.fenrovo.glwallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * A live wallpaper drawn by an engine of engineClass, which a subclass sets in onCreate.
 */
public class GLWallpaperService extends WallpaperService {
	public Class<? extends GLWallpaperEngine> engineClass;
	
	@Override
	public Engine onCreateEngine() {
		return new GLEngine();
	}
	
	public class GLEngine extends Engine {
		public GLWallpaperEngine renderer;
		private WallpaperGLSurfaceView view;
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			
			try {
				// engineClass must already be set, and the class needs a no-argument constructor,
				// or creating the engine fails with a RuntimeException.
				renderer = engineClass.newInstance();
			} catch (ReflectiveOperationException ex) {
				throw new RuntimeException(ex);
			}
			renderer.start(GLWallpaperService.this);
			view = new WallpaperGLSurfaceView();
			renderer.attach(view);
			setTouchEventsEnabled(true);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				// What the settings screen saved meanwhile reaches the wallpaper.
				renderer.loadSettings();
				view.onResume();
			} else {
				view.onPause();
			}
		}
		
		@Override
		public void onTouchEvent(MotionEvent event) {
			renderer.onTouch(event);
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			view.onDetachedFromWindow();
		}
		
		/**
		 * A GLSurfaceView drawing on the wallpaper's surface.
		 */
		private class WallpaperGLSurfaceView extends GLSurfaceView {
			WallpaperGLSurfaceView() {
				super(GLWallpaperService.this);
			}
			
			@Override
			public SurfaceHolder getHolder() {
				// GLSurfaceView makes its EGL surface on the holder returned here, so frames land
				// on the wallpaper's surface rather than on a window of the view.
				return getSurfaceHolder();
			}
			
			/**
			 * Made public so that onDestroy can call it; detaching stops the view's rendering
			 * thread.
			 */
			@Override
			public void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
