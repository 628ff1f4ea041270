/*
 * Names FinalEngine as engineClass before the base onCreate, so every wallpaper engine builds a
 * FinalEngine.
 */
package com.fenrovo.ncastle;

import com.fenrovo.glwallpaper.GLWallpaperService;

/**
 * The castle live wallpaper.
 */
public class GLService extends GLWallpaperService {
	@Override
	public void onCreate() {
		engineClass = FinalEngine.class;
		super.onCreate();
	}
}
