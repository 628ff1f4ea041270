/*
 * Supplies the image resources for the castle flower scene: two flower images, one castle
 * background and one grass image, each built with the ARGB_4444 bitmap config.
 */
package com.fenrovo.ncastle;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerHelper;
import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.opengl.Image;

public class FinalHelper extends FlowerHelper {
	public FinalHelper(Context context) {
		super(context);
	}
	
	@Override
	public Image[] getFlowerImages(int version) {
		// The version argument is not read, so every version gets the same two flower images.
		return new Image[] {
			new FlowerImage(R.drawable.bluebell1, 0.25f, 1.0f, Bitmap.Config.ARGB_4444, 40.0, 10.0, 0.0012),
			new FlowerImage(R.drawable.dandelion, 0.35f, 0.7f, Bitmap.Config.ARGB_4444, 40.0, 10.0, 0.0012)
		};
	}
	
	@Override
	public Image getBackgroundImage(int version) {
		return new Image(R.drawable.castle, 1.0f, 1.0f, Bitmap.Config.ARGB_4444);
	}
	
	@Override
	public Image[] getGrassImages(int version) {
		return new Image[] {
			new FlowerImage(R.drawable.grassplane, 1.0f, 0.5f, Bitmap.Config.ARGB_4444, 10.0, 20.0, 0.0012)
		};
	}
}
