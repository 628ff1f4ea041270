package com.fenrovo.flowers;

import android.graphics.Bitmap.Config;

import com.fenrovo.opengl.Image;

/**
 * An image planted count times, swaying up to swayDegrees at swaySpeed radians per millisecond.
 */
public class FlowerImage extends Image {
	public double count;
	public double swayDegrees;
	public double swaySpeed;
	
	public FlowerImage(int resid, float width, float height, Config config, double count, double swayDegrees, double swaySpeed) {
		super(resid, width, height, config);
		this.count = count;
		this.swayDegrees = swayDegrees;
		this.swaySpeed = swaySpeed;
	}
}
