/*
 * Drives a FinalEngine through the callbacks a GL thread would make, with its GL calls recorded by
 * StandInGL. The tests check what it plants and draws, how settings switch sprites on and off,
 * branch sway and recycling, swipe limits and the colour blend. The settings test saves and then
 * reads back through a fresh FinalSettings.
 */
package com.fenrovo.ncastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenrovo.flowers.Background;
import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.Grass;
import com.fenrovo.opengl.Sprite;
import com.fenrovo.stubs.StandInGL;
import com.zenmevia.game.Util;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalEngineTest {
	private final StandInGL stand = new StandInGL();
	
	/** A started engine given a 480×800 surface and one frame, as a GL thread would. */
	private FinalEngine engine() {
		FinalEngine e = new FinalEngine();
		e.start(RuntimeEnvironment.getApplication());
		e.onSurfaceCreated(stand.gl, null);
		e.onSurfaceChanged(stand.gl, 480, 800);
		e.onDrawFrame(stand.gl);
		return e;
	}
	
	private static List<Sprite> of(FinalEngine e, Class<?> kind) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (Sprite s : e.sprites) if (kind.isInstance(s)) found.add(s);
		return found;
	}
	
	private float lastRotation() {
		// Takes the latest recorded glRotatef; the angle is the text from after "glRotatef(" up to
		// the first comma.
		String call = stand.calls.stream().filter(c -> c.startsWith("glRotatef")).reduce((a, b) -> b).get();
		return Float.parseFloat(call.substring(10, call.indexOf(',')));
	}
	
	@Test
	public void plantsAndDrawsCastleFlowersGrassAndBranches() {
		FinalEngine e = engine();
		
		assertEquals(1, of(e, Background.class).size());
		assertEquals(e.castle, of(e, Background.class).get(0));
		assertTrue("castle wider than the view", e.castle.plane.width > 2 * e.getX(1.0f, e.castle.z, 0.0f));
		assertEquals(80, of(e, Flower.class).size());
		for (Sprite f : of(e, Flower.class)) assertTrue(f.z >= -15.0f && f.z <= -12.0f);
		assertEquals(10, of(e, Grass.class).size());
		assertEquals(6, of(e, FinalEngine.Branch.class).size());
		// 1 castle + 80 flowers + 10 grass + 6 branches = 97, with one glDrawElements call for
		// each sprite drawn in the single frame.
		assertEquals(97, stand.count("glDrawElements"));
		
		// A new surface size replants rather than adds.
		e.onSurfaceChanged(stand.gl, 800, 480);
		// plantFlowers removes the earlier Flower and Grass sprites before planting again, so the
		// total is unchanged.
		assertEquals(97, e.sprites.size());
	}
	
	@Test
	public void settingsTurnSpritesOffAndOnAtTheNextTick() {
		FinalEngine e = engine();
		e.s.showFlowers = false;
		e.s.showLeaves = false;
		// The switches take effect in tick, not when they are set.
		e.tick();
		for (Sprite s : e.sprites) assertEquals(s instanceof Background, s.active);
		
		e.s.showFlowers = true;
		e.s.showLeaves = true;
		e.tick();
		for (Sprite s : e.sprites) assertTrue(s.active);
	}
	
	@Test
	public void silhouetteIsBlackAndOtherwiseLightened() {
		FinalEngine e = engine();
		// Without silhouette, the base tone is 0x99 in each channel, so a blue above that shows
		// the engine lightened it.
		assertTrue((e.flowerColor & 0xFF) > 0x99);
		e.s.silhouette = true;
		e.initFlowerDraw();
		assertEquals(0xFF000000, e.flowerColor);
	}
	
	@Test
	public void settingsSurviveSaveAndLoad() {
		FinalSettings s = new FinalSettings(RuntimeEnvironment.getApplication());
		assertTrue(s.showFlowers && s.showLeaves && s.enableScroll);
		s.showFlowers = false;
		s.enableScroll = false;
		s.swayLevel = 3;
		s.silhouette = true;
		s.save();
		
		FinalSettings t = new FinalSettings(RuntimeEnvironment.getApplication());
		assertFalse(t.showFlowers);
		assertTrue(t.showLeaves);
		assertFalse(t.enableScroll);
		assertEquals(3, t.swayLevel);
		assertTrue(t.silhouette);
	}
	
	@Test
	public void branchSwaysWithTime() {
		FinalEngine e = engine();
		Sprite branch = of(e, FinalEngine.Branch.class).get(0);
		e.millis = 0;
		branch.draw(stand.gl);
		float before = lastRotation();
		e.millis = 2000;
		branch.draw(stand.gl);
		// A different angle 2000 ms later shows that the sway follows millis.
		assertNotEquals(before, lastRotation(), 0.01f);
	}
	
	@Test
	public void branchOutOfViewIsPutBeyondTheEdgeAhead() {
		FinalEngine e = engine();
		Sprite branch = of(e, FinalEngine.Branch.class).get(0);
		// Half the view's width at the branch's depth (0.415 is OpenGLEngine's half-view) plus
		// half the plane's width; at realOffsetX ± edge, the branch lies just outside the view's
		// side.
		float edge = Math.abs(branch.z) * e.aspect * 0.415f + branch.plane.width * 0.5f;
		
		// Moving right: one left behind on the left comes back on the right.
		e.offsetX = e.realOffsetX + 1.0f;
		branch.x = e.realOffsetX - 100.0f;
		branch.tick();
		assertEquals(e.realOffsetX + edge, branch.x, 0.001f);
		
		// Moving left: the other way round.
		e.offsetX = e.realOffsetX - 1.0f;
		branch.x = e.realOffsetX + 100.0f;
		branch.tick();
		assertEquals(e.realOffsetX - edge, branch.x, 0.001f);
	}
	
	@Test
	public void swipeScrollsWithinTheCastle() {
		FinalEngine e = engine();
		e.swipe(50.0f, 30.0f);
		assertTrue(e.offsetX > 0.0f);
		assertEquals(0.0f, e.offsetY, 0.0f);
		float gap = e.offsetX - e.realOffsetX;
		for (int i = 0; i < 20; i++) e.tick();
		// OpenGLEngine.tick closes a fifth of the gap each time, leaving 0.8^20 ≈ 1.2% after 20
		// ticks, under the 5% allowed.
		assertTrue(Math.abs(e.offsetX - e.realOffsetX) < gap * 0.05f);
		
		e.swipe(1e6f, 0.0f);
		// Swiping far past either end pins offsetX: at -maxOffsetX one way and at -minOffsetX the
		// other.
		assertEquals(-e.maxOffsetX, e.offsetX, 0.0f);
		e.swipe(-1e7f, 0.0f);
		assertEquals(-e.minOffsetX, e.offsetX, 0.0f);
		
		// After scrolling is turned off, the tick leaves offsetX at 0 and later swipes do not move
		// it.
		e.s.enableScroll = false;
		e.tick();
		e.swipe(50.0f, 0.0f);
		assertEquals(0.0f, e.offsetX, 0.0f);
	}
	
	@Test
	public void colorTransitionMovesEachChannel() {
		assertEquals(0xFF102030, Util.colorTransition(0xFF102030, 0x00F0E0D0, 0.0f));
		assertEquals(0x00F0E0D0, Util.colorTransition(0xFF102030, 0x00F0E0D0, 1.0f));
		// A quarter of the way: alpha 255 − 63.75 rounds to 0xBF, red 32 + 32 = 0x40, green 64 +
		// 32 = 0x60, blue 96 + 32 = 0x80.
		assertEquals(0xBF406080, Util.colorTransition(0xFF204060, 0x00A0C0E0, 0.25f));
	}
}
