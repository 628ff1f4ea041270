/*
 * A sprite that keeps a grass image and sway phase and, while active, hands its drawing to
 * FlowerEngine.drawSwaying.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class Grass extends Sprite {
	public FlowerImage image;
	public double phase;
	
	public Grass(FlowerImage image, double phase) {
		this.image = image;
		this.phase = phase;
	}
	
	@Override
	public void draw(GL10 gl) {
		if (active) ((FlowerEngine) engine).drawSwaying(gl, this, image, phase);
	}
}
