package com.fenrovo.flowers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * A background with flowers planted in front of it from startZ up to the nearest depth, and a row
 * of grass along the front; flowers and grass sway by the settings' swayLevel.
 */
public class FlowerEngine extends OpenGLEngine {
	/** The depth of the nearest flowers and of the grass. */
	private static final float NEAREST_Z = -5.0f;
	
	public float maxHorizonLevel;
	public float startZ;
	public boolean horizonFarthestFlower;
	public int flowerColor;
	public FlowerHelper helper;
	
	private Background background;
	private Image[] flowerImages;
	private Plane[] flowerPlanes;
	private Image[] grassImages;
	private Plane[] grassPlanes;
	
	public void registerHelper(FlowerHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void start(Context context) {
		super.start(context);
		loadSettings();
	}
	
	@Override
	public void init(GL10 gl) {
		super.init(gl);
		
		int version = settings.unlockSettings ? 1 : 0;
		flowerImages = helper.getFlowerImages(version);
		flowerPlanes = makePlanes(gl, flowerImages);
		grassImages = helper.getGrassImages(version);
		grassPlanes = makePlanes(gl, grassImages);
		
		Image image = helper.getBackgroundImage(version);
		if (image != null) {
			Bitmap bitmap = load(image);
			background = new Background();
			background.registerEngine(this);
			background.z = -startZ - 1.0f;
			// Fill the view's height at that depth, in the image's proportions.
			float height = 2.0f * getY(1.0f, background.z, 0.0f);
			float width = height * bitmap.getWidth() / bitmap.getHeight() * image.width / image.height;
			background.plane = new Plane(gl, bitmap, width, height, 1, 1);
			sprites.add(background);
			customInitBackground(background);
		}
	}
	
	private Bitmap load(Image image) {
		// A resourceId of -1 marks an image loaded from a file.
		if (image.resourceId == -1) return BitmapFactory.decodeFile(image.filePath);
		return loadBitmap(image.resourceId, 1, image.config);
	}
	
	private Plane[] makePlanes(GL10 gl, Image[] images) {
		Plane[] planes = new Plane[images.length];
		for (int i = 0; i < images.length; i++) {
			planes[i] = new Plane(gl, load(images[i]), images[i].width, images[i].height, 1, 1);
		}
		return planes;
	}
	
	public void customInitBackground(Background background) {
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		
		plantFlowers();
		initFlowerDraw();
	}
	
	/**
	 * Plants the flowers at random across the background's width and the grass in a row along
	 * the front, replacing what was planted before.
	 */
	public void plantFlowers() {
		float width = background != null ? background.plane.width : 2.0f * getX(1.0f, startZ, 0.0f);
		
		synchronized(this) {
			sprites.removeIf(s -> s instanceof Flower || s instanceof Grass);
			
			for (int i = 0; i < flowerImages.length; i++) {
				FlowerImage image = (FlowerImage) flowerImages[i];
				for (int n = 0; n < (int) image.count; n++) {
					float z = NEAREST_Z - rand.nextFloat() * (startZ + NEAREST_Z);
					// The feet stand below the horizon: the farthest on it and nearer ones lower, or
					// anywhere below it.
					float level = horizonFarthestFlower
							? maxHorizonLevel * (z - NEAREST_Z) / (-startZ - NEAREST_Z)
							: rand.nextFloat() * maxHorizonLevel;
					plant(new Flower(image, rand.nextDouble() * 2.0 * Math.PI), flowerPlanes[i], (rand.nextFloat() - 0.5f) * width, level, z);
				}
			}
			
			for (int i = 0; i < grassImages.length; i++) {
				FlowerImage image = (FlowerImage) grassImages[i];
				int count = (int) image.count;
				for (int n = 0; n < count; n++) {
					plant(new Grass(image, rand.nextDouble() * 2.0 * Math.PI), grassPlanes[i], ((n + 0.5f) / count - 0.5f) * width, 0.0f, NEAREST_Z);
				}
			}
		}
	}
	
	private void plant(Sprite sprite, Plane plane, float x, float level, float z) {
		sprite.registerEngine(this);
		sprite.plane = plane;
		sprite.x = x;
		sprite.y = getY(level, z, plane.height);
		sprite.z = z;
		sprites.add(sprite);
	}
	
	/**
	 * Black for silhouettes, else a darker tone that an app's engine may lighten.
	 */
	public void initFlowerDraw() {
		flowerColor = ((FlowerSettings) settings).silhouette ? Color.BLACK : 0xFF999999;
	}
	
	/**
	 * Draws a flower or grass tinted with flowerColor, turned about its foot.
	 */
	void drawSwaying(GL10 gl, Sprite sprite, FlowerImage image, double phase) {
		Plane plane = sprite.plane;
		double sway = Math.sin(millis * image.swaySpeed + phase) * image.swayDegrees;
		plane.setColor(flowerColor);
		gl.glLoadIdentity();
		gl.glTranslatef(sprite.x - realOffsetX, sprite.y - plane.height * 0.5f, sprite.z);
		gl.glRotatef((float) (sway * ((FlowerSettings) settings).swayLevel / 10.0), 0.0f, 0.0f, 1.0f);
		gl.glTranslatef(0.0f, plane.height * 0.5f, 0.0f);
		plane.draw(gl);
	}
}
