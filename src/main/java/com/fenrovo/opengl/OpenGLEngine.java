package com.fenrovo.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.os.SystemClock;

import com.fenrovo.glwallpaper.GLWallpaperEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * An engine that draws a list of sprites in a 45 degree perspective, with a horizontal offset that
 * swipes move and the drawing follows smoothly.
 */
public class OpenGLEngine extends GLWallpaperEngine
{
    /** tan(22.5 degrees): the half-height seen at depth 1. */
    private static final float HALF_VIEW = 0.415f;
    /** Swipes move the offset by as many world units as the finger moves at this depth. */
    private static final float SWIPE_DEPTH = 15.0f;

    public ArrayList<Sprite> sprites = new ArrayList<Sprite>();
    public boolean initialized;
    public Random rand = new Random();
    public long millis;
    public float aspect = 1.0f;
    public float offsetX;
    public float offsetY;
    public float realOffsetX;
    public OpenGLSettings settings;
    private int viewHeight = 1;
    private long lastTick;

    public void registerSettings(OpenGLSettings settings)
    {
        this.settings = settings;
    }

    @Override
    public void loadSettings()
    {
        if (settings != null)
        {
            settings.load();
        }
    }

    @Override
    public boolean useTrueColor()
    {
        return settings != null && settings.trueColor;
    }

    public Bitmap loadBitmap(int resId, int sampleSize, Bitmap.Config config)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    @Override
    public void init(GL10 gl)
    {
        initialized = true;
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // Bitmaps are decoded with premultiplied alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        super.onSurfaceChanged(gl, width, height);
        viewHeight = Math.max(height, 1);
        aspect = (float) width / viewHeight;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 45.0f, aspect, 0.1f, 100.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void swipe(float distanceX, float distanceY)
    {
        float unitsPerPixel = 2.0f * SWIPE_DEPTH * HALF_VIEW / viewHeight;
        offsetX += distanceX * unitsPerPixel;
        offsetY -= distanceY * unitsPerPixel;
    }

    @Override
    public void tick()
    {
        long now = SystemClock.uptimeMillis();
        if (lastTick != 0)
        {
            millis += now - lastTick;
        }
        lastTick = now;

        // Close a fifth of the remaining distance each frame.
        realOffsetX += (offsetX - realOffsetX) * 0.2f;

        synchronized (this)
        {
            for (Sprite s : sprites)
            {
                s.tick();
            }
        }
    }

    @Override
    public void draw(GL10 gl)
    {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        synchronized (this)
        {
            // Far to near; the sort is stable, so equal depths keep the order they were added in.
            Collections.sort(sprites, (a, b) -> Float.compare(a.z, b.z));
            for (Sprite s : sprites)
            {
                s.draw(gl);
            }
        }
    }

    /**
     * The x of a thing of that width whose left edge stands at fraction f of the view's width at
     * depth z.
     */
    public float getX(float f, float z, float width)
    {
        return (2.0f * f - 1.0f) * Math.abs(z) * aspect * HALF_VIEW + width / 2.0f;
    }

    public float getX(float f, float z, Plane plane)
    {
        return getX(f, z, plane.width);
    }

    /**
     * The y of a thing of that height whose bottom edge stands at fraction f of the view's height
     * at depth z.
     */
    public float getY(float f, float z, float height)
    {
        return (2.0f * f - 1.0f) * Math.abs(z) * HALF_VIEW + height / 2.0f;
    }

    /**
     * Whether any of the sprite's plane lies horizontally within the view at its depth.
     */
    public boolean isVisible(Sprite sprite)
    {
        float halfWidth = Math.abs(sprite.z) * aspect * HALF_VIEW;
        float x = sprite.x - realOffsetX;
        return x + sprite.plane.width / 2.0f > -halfWidth && x - sprite.plane.width / 2.0f < halfWidth;
    }
}
