/*
 * Extends the base flower settings with three on/off switches for flowers, leaves and scrolling,
 * read from and written to shared preferences under matching keys.
 */
package com.fenrovo.ncastle;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class FinalSettings extends FlowerSettings {
	public boolean showFlowers;
	public boolean showLeaves;
	public boolean enableScroll;
	
	public FinalSettings(Context context) {
		super(context);
	}
	
	@Override
	public void loadCustom(SharedPreferences settings) {
		super.loadCustom(settings);
		
		// Each switch defaults to true when its key is absent.
		showFlowers = settings.getBoolean("show_flowers", true);
		showLeaves = settings.getBoolean("show_leaves", true);
		enableScroll = settings.getBoolean("enable_scroll", true);
	}
	
	@Override
	public void saveCustom(SharedPreferences.Editor e) {
		super.saveCustom(e);
		
		e.putBoolean("show_flowers", showFlowers);
		e.putBoolean("show_leaves", showLeaves);
		e.putBoolean("enable_scroll", enableScroll);
	}

}
