package com.fenrovo.flowers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.Button;

import com.fenrovo.glwallpaper.GLWallpaperEngine;
import com.fenrovo.ncastle.R;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.OpenGLSettings;

/**
 * The settings screen: a live preview of engineClass's engine above the app's controls, a button
 * to the full edition and one that sets the wallpaper.
 */
public class FlowerActivity extends Activity {
	public Class<? extends GLWallpaperEngine> engineClass;
	public String fullVersionURL;
	
	public GLWallpaperEngine engine;
	public OpenGLSettings settings;
	public GLSurfaceView glView;
	public Button btnFullVersion;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		GLWallpaperEngine glwe;
		try {
			glwe = engineClass.newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new RuntimeException(ex);
		}
		glwe.start(this);
		registerEngine(glwe);
		
		// The preview draws the engine and hands it its touches.
		glView = (GLSurfaceView) findViewById(R.id.glview);
		engine.attach(glView);
		glView.setOnTouchListener((v, event) -> engine.onTouch(event));
		
		initControls();
	}
	
	public void registerEngine(GLWallpaperEngine glwe) {
		engine = glwe;
		settings = ((OpenGLEngine) glwe).settings;
	}
	
	public void initControls() {
		btnFullVersion = (Button) findViewById(R.id.btnFullVersion);
	}
	
	public void setValues() {
		// The full edition has no full edition to offer.
		btnFullVersion.setVisibility(settings.unlockSettings ? View.GONE : View.VISIBLE);
	}
	
	public void saveSettings() {
		settings.save();
	}
	
	public void btnFullVersionClick(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL)));
	}
	
	public void btnSetWallpaperClick(View view) {
		// Noted, so that coming back from the chooser closes this screen.
		settings.leftForWallpaperSelection = true;
		saveSettings();
		
		ResolveInfo service = getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(getPackageName()), 0).get(0);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, service.serviceInfo.name));
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
		
		if (settings.leftForWallpaperSelection) {
			settings.leftForWallpaperSelection = false;
			saveSettings();
			finish();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		glView.onPause();
	}
}
