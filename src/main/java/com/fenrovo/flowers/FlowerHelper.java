package com.fenrovo.flowers;

import android.content.Context;

import com.fenrovo.opengl.Image;

/**
 * Names the images of a flower wallpaper; an app's helper overrides these. The version is 1 for
 * the full edition, else 0.
 */
public class FlowerHelper {
	public Context context;
	
	public FlowerHelper(Context context) {
		this.context = context;
	}
	
	public Image[] getFlowerImages(int version) {
		return new Image[0];
	}
	
	public Image getBackgroundImage(int version) {
		return null;
	}
	
	public Image[] getGrassImages(int version) {
		return new Image[0];
	}
}
