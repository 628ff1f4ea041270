/*
 * Activity that names FinalEngine as the wallpaper engine class and binds three checkboxes to that
 * engine's FinalSettings: setValues copies the settings into the boxes, and each click handler
 * copies one box back and saves.
 */
package com.fenrovo.ncastle;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.fenrovo.flowers.FlowerActivity;
import com.fenrovo.glwallpaper.GLWallpaperEngine;

public class GLActivity extends FlowerActivity {
	public CheckBox cbShowFlowers;
	public CheckBox cbShowLeaves;
	public CheckBox cbEnableScroll;
	
	public FinalEngine e;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set version info
		engineClass = FinalEngine.class;
		fullVersionURL = "market://details?id=com.fenrovo.ncastlefull";
		
		// Call base class onCreate
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void registerEngine(GLWallpaperEngine glwe) {
		super.registerEngine(glwe);
		// The cast relies on the engine being a FinalEngine, as engineClass sets; setValues and
		// the click handlers read e, so they need this to have run first.
		e = (FinalEngine) glwe;
	}
	
	@Override
	public void initControls() {
		super.initControls();
		
		// Find custom controls
		cbShowFlowers = (CheckBox) findViewById(R.id.cbShowFlowers);
		cbShowLeaves = (CheckBox) findViewById(R.id.cbShowLeaves);
		cbEnableScroll = (CheckBox) findViewById(R.id.cbEnableScroll);
		
		// Set values
		setValues();
	}
	
	@Override
	public void setValues() {
		super.setValues();
		
		cbShowFlowers.setChecked(e.s.showFlowers);
		cbShowLeaves.setChecked(e.s.showLeaves);
		cbEnableScroll.setChecked(e.s.enableScroll);
	}
	
	public void cbShowFlowersClick(View view) {
		// FinalEngine.tick sees the changed flag on its next tick and toggles the matching
		// sprites.
		e.s.showFlowers = cbShowFlowers.isChecked();
		saveSettings();
	}
	
	public void cbShowLeavesClick(View view) {
		e.s.showLeaves = cbShowLeaves.isChecked();
		saveSettings();
	}
	
	public void cbEnableScrollClick(View view) {
		e.s.enableScroll = cbEnableScroll.isChecked();
		saveSettings();
	}
}
