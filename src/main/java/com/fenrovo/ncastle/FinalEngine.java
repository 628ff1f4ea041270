package com.fenrovo.ncastle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenrovo.flowers.Background;
import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.Grass;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;
import com.zenmevia.game.Util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Castle wallpaper: six swaying branches in front, flowers and grass below, and horizontal
 * scrolling kept within the castle image.
 */
public class FinalEngine extends FlowerEngine {
	public float minOffsetX;
	public float maxOffsetX;
	public Background castle;
	
	public boolean showFlowers = true;
	public boolean showLeaves = true;
	public boolean enableScroll = true;
	
	public FinalSettings s;
	public int windTurbineCount;
	public int closestWindTurbine;
	
	public FinalEngine() {
		super();
		maxHorizonLevel = 0.5f;
		startZ = 15.0f;
	}
	
	@Override
	public void start(Context context) {
		// Add helper
		registerHelper(new FinalHelper(context));
		
		// Add settings
		s = new FinalSettings(context);
		// Helper and settings must be registered before super.start, which loads the settings.
		registerSettings(s);
		
		// Call base class method - this loads the settings
		super.start(context);
	}
	
	@Override
	public void init(GL10 gl) {
		// Guard so that a repeated init does not add another set of branches.
		if (!initialized) {
			super.init(gl);
			
			// Add branches
			for (int i = 0; i < 6; i++) {
				// Create a plane
				Bitmap b = loadBitmap(R.drawable.branch3, -2, Bitmap.Config.ARGB_4444);
				Plane p = new Plane(gl, b, 4.0f, 4.0f, 1, 1);
				
				// Create branch and position
				Branch branch = new Branch(this);
				branch.plane = p;
				branch.z = -12.0f;
				// i / 5.0f runs 0.0, 0.2 … 1.0, so the six branches span the screen edge to edge.
				branch.x = getX(i / 5.0f, branch.z, 0.0f);
				
				// Add to list
				sprites.add(branch);
			}
			
			// Force trees to sway
			s.swayLevel = 10;
			
			// Ensure horizonFarthestFlower is true
			horizonFarthestFlower = true;
		}
	}
	
	@Override
	public void customInitBackground(Background background) {
		castle = background;
	}
	
	@Override
	public void tick() {
		super.tick();
		
		// Settings changed
		if (showFlowers != s.showFlowers) toggleShowFlowers();
		if (showLeaves != s.showLeaves) toggleShowLeaves();
		if (enableScroll != s.enableScroll) toggleEnableScroll();
	}
	
	@Override
	public void plantFlowers() {
		super.plantFlowers();
		
		// Make the flowers further away
		synchronized(this) {
			// Inside these loops s is the Sprite, not the FinalSettings field.
			for(Sprite s : sprites) {
				if (s instanceof Flower) {
					s.z += startZ;
					s.z *= 0.3f;
					// Distance from z = -startZ shrinks to 30%: with startZ 15, z = -5 becomes (10
					// × 0.3) - 15 = -12; z = -15 stays put.
					s.z -= startZ;
				}
			}
		}
		
		// Apply the current setting to the flowers and grass just planted.
		toggleShowFlowers();
	}
	
	@Override
	public void initFlowerDraw() {
		super.initFlowerDraw();
		
		// Calculate minOffsetX
		if (castle != null) {
			minOffsetX = getX(0.0f, castle.z, castle.plane);
			// With no castle both stay 0, so swipe pins offsetX at 0.
			maxOffsetX = getX(1.0f, castle.z, castle.plane) - castle.plane.width;
		}
		
		// Now change color of flowers
		if (!s.silhouette) {
			// Branches also draw with flowerColor, so this shifts their tint too.
			flowerColor = Util.colorTransition(flowerColor, Color.WHITE, 0.4f);
		}
	}
	
	public void toggleShowFlowers() {
		showFlowers = s.showFlowers;
		
		for (Sprite s : sprites) {
			if (s instanceof Flower || s instanceof Grass) {
				s.active = showFlowers;
			}
		}
	}
	
	public void toggleShowLeaves() {
		showLeaves = s.showLeaves;
		
		for (Sprite s : sprites) {
			if (s instanceof Branch) s.active = showLeaves;
		}
	}
	
	public void toggleEnableScroll() {
		enableScroll = s.enableScroll;
		
		// Force offset to be reset
		offsetX = 0.0f;
		offsetY = 0.0f;
	}
	
	/**
	 * Empty on purpose: double taps do nothing here.
	 */
	@Override
	public void doubleTap(float x, float y) {
	}
	
	@Override
	public void swipe(float swipeX, float swipeY) {
		if (enableScroll) {
			// Call base class method
			super.swipe(swipeX, swipeY);
			
			// Check for left and right
			if (offsetX < -minOffsetX) offsetX = -minOffsetX;
			// This check runs second, so maxOffsetX wins if the two bounds cross.
			if (offsetX > -maxOffsetX) offsetX = -maxOffsetX;
			
			// No y offset
			offsetY = 0.0f;
		} else {
			// No x or y offset
			offsetX = 0.0f;
			offsetY = 0.0f;
		}
	}

	public class Branch extends Sprite {
		/**
		 * Sway angle is ±5 degrees; swaySpeed 0.0002–0.0011 gives a period of roughly 31,400 down
		 * to 5,700 millis.
		 */
		public int offset;		// Phase offset for the sway
		public float yOffset;
		public double swaySpeed;  // Speed at which the branches sway
		
		public Branch(OpenGLEngine ogle) {
			registerEngine(ogle);
			
			// Some variation in branches
			offset = FinalEngine.this.rand.nextInt(1000000);
			yOffset = FinalEngine.this.rand.nextFloat() * 0.5f;
			swaySpeed = FinalEngine.this.rand.nextDouble() * 0.0009 + 0.0002;
		}
		
		@Override
		public void tick() {
			super.tick();
			
			// Move to other side if branch invisible
			if (!FinalEngine.this.isVisible(this)) {
				// Recycle a branch that scrolled off: put it half a plane width beyond the edge on
				// the side the view is moving toward.
				if (FinalEngine.this.realOffsetX < FinalEngine.this.offsetX) {
					// Branch has just left screen
					x = FinalEngine.this.realOffsetX + Math.abs(z) * FinalEngine.this.aspect * 0.415f + plane.width * 0.5f;
				} else {
					// Branch has just left screen
					x = FinalEngine.this.realOffsetX - Math.abs(z) * FinalEngine.this.aspect * 0.415f - plane.width * 0.5f;
				}
			}
		}
		
		@Override
		public void draw(GL10 gl) {
			// Change position
			if (active) {
				// yOffset is 0–0.5, so branches hang at staggered heights.
				y = engine.getY(1.0f, z, plane.height) - plane.height * 0.9f + plane.height * yOffset + plane.height * 0.5f;
				
				// Change color
				plane.setColor(FinalEngine.this.flowerColor);
				
				// Set identity
				gl.glLoadIdentity();
				
				// Translate
				gl.glTranslatef(x - FinalEngine.this.realOffsetX, y, z);
				
				// Rotation
				gl.glRotatef((float) (Math.sin((FinalEngine.this.millis + offset) * swaySpeed) * 5.0), 0.0f, 0.0f, 1.0f);
				
				// Move
				gl.glTranslatef(0.0f, -plane.height * 0.5f, 0.0f);
				
				// Draw
				plane.draw(gl);
			}
		}
	}
}
