/*
 * Holds rendering settings for the wallpaper, combining boolean resources with values from a
 * private SharedPreferences file named by getSettingsName(). The constructor calls load right
 * away, so the fields are filled as soon as the object exists. save writes the values back under
 * the same file name. The empty loadCustom and saveCustom are called inside load and save so extra
 * preferences can share the same file and editor.
 */
package com.fenrovo.opengl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class OpenGLSettings
{
    public Context context;
    public boolean lockedTrueColor;
    public boolean trueColor;
    public boolean unlockSettings;
    public boolean leftForWallpaperSelection;

    public OpenGLSettings(Context context)
    {
        this.context = context;

        load();
    }

    /**
     * load and save both use this name as the preferences file, so changing it moves every stored
     * value.
     */
    public String getSettingsName()
    {
        return "opengl";
    }

    public void load()
    {
        // With a null context, load does nothing and every flag stays false.
        if (context != null)
        {
            lockedTrueColor = context.getResources().getBoolean(R.bool.LockedTrueColor);

            Log.d("glwallpaper", "loading settings: " + getSettingsName() + " (" + context + ")");

            SharedPreferences sp = context.getSharedPreferences(getSettingsName(), Context.MODE_PRIVATE);
            // unlockSettings always comes from resources here, even though save writes an
            // "unlock_settings" key.
            unlockSettings = context.getResources().getBoolean(R.bool.UnlockSettings);
            leftForWallpaperSelection = sp.getBoolean("left_for_wallpaper_selection", false);

            // When LockedTrueColor is true, any stored "true_color" is ignored, so a saved false
            // cannot override a resource default of true.
            if (!lockedTrueColor)
            {
                trueColor = sp.getBoolean("true_color", context.getResources().getBoolean(R.bool.TrueColorDefault));
            }
            else
            {
                trueColor = context.getResources().getBoolean(R.bool.TrueColorDefault);
            }

            loadCustom(sp);
        }
    }

    public void save()
    {
        if (context != null)
        {
            Log.d("glwallpaper", "saving settings: " + getSettingsName());
            SharedPreferences sp = context.getSharedPreferences(getSettingsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean("unlock_settings", unlockSettings);
            e.putBoolean("true_color", trueColor);
            e.putBoolean("left_for_wallpaper_selection", leftForWallpaperSelection);

            // saveCustom runs before commit, so its changes are written in the same commit as the
            // base keys.
            saveCustom(e);
            e.commit();
        }
    }

    /**
     * Nothing in load or save calls this.
     */
    public void loadDefaults()
    {

    }

    public void loadCustom(SharedPreferences sp)
    {

    }

    public void saveCustom(SharedPreferences.Editor e)
    {

    }
}
