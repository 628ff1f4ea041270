/*
 * Adds a sway level and a silhouette switch to the saved settings, read by loadCustom and written
 * by saveCustom under the keys sway_level and silhouette.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.opengl.OpenGLSettings;

public class FlowerSettings extends OpenGLSettings {
	// No initializers: the base constructor loads these before initializers would run.
	public int swayLevel;
	public boolean silhouette;
	
	public FlowerSettings(Context context) {
		super(context);
	}
	
	@Override
	public void loadCustom(SharedPreferences settings) {
		super.loadCustom(settings);
		
		// The default of 10 is divided by 10 in FlowerEngine.drawSwaying, so flowers sway by their
		// full swayDegrees unless this is changed.
		swayLevel = settings.getInt("sway_level", 10);
		silhouette = settings.getBoolean("silhouette", false);
	}
	
	@Override
	public void saveCustom(SharedPreferences.Editor e) {
		super.saveCustom(e);
		
		e.putInt("sway_level", swayLevel);
		e.putBoolean("silhouette", silhouette);
	}
}
