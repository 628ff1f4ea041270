/*
 * Runs GLActivity under Robolectric. Its checkboxes show FinalSettings, clicks save the settings,
 * and a new activity shows the saved state. The full-version button starts a view intent, and
 * set-wallpaper opens the live wallpaper chooser for GLService and marks the settings, so the
 * screen finishes when the user returns.
 */
package com.fenrovo.ncastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GLActivityTest {
	@Test
	public void checkboxesShowTheSettingsAndClicksSaveThem() {
		GLActivity a = Robolectric.setupActivity(GLActivity.class);
		assertTrue(a.cbShowFlowers.isChecked() && a.cbShowLeaves.isChecked() && a.cbEnableScroll.isChecked());
		
		a.cbShowLeaves.performClick();
		a.cbEnableScroll.performClick();
		// A click saves at once: a fresh FinalSettings read from storage already shows the change.
		FinalSettings saved = new FinalSettings(a);
		assertTrue(saved.showFlowers);
		assertFalse(saved.showLeaves);
		assertFalse(saved.enableScroll);
		
		GLActivity b = Robolectric.setupActivity(GLActivity.class);
		assertTrue(b.cbShowFlowers.isChecked());
		assertFalse(b.cbShowLeaves.isChecked());
		assertFalse(b.cbEnableScroll.isChecked());
	}
	
	@Test
	public void fullVersionButtonOpensTheStorePage() {
		GLActivity a = Robolectric.setupActivity(GLActivity.class);
		a.findViewById(R.id.btnFullVersion).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.fenrovo.ncastlefull", intent.getDataString());
	}
	
	@Test
	public void setWallpaperOpensTheChooserAndTheScreenClosesOnReturn() {
		ActivityController<GLActivity> controller = Robolectric.buildActivity(GLActivity.class).setup();
		GLActivity a = controller.get();
		a.findViewById(R.id.btnSetWallpaper).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The component is the package's wallpaper service found by queryIntentServices, which
		// here is GLService.
		assertEquals(new ComponentName(a, GLService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(new FinalSettings(a).leftForWallpaperSelection);
		// Not finished yet, because the mark is acted on only in onResume.
		assertFalse(a.isFinishing());
		
		// On return from the chooser, onResume finds leftForWallpaperSelection set, clears and
		// saves it, then finishes.
		controller.pause().stop().restart().start().resume();
		assertTrue(a.isFinishing());
		assertFalse(new FinalSettings(a).leftForWallpaperSelection);
	}
}
