/*
 * Describes one image for the OpenGL code to load. The source is either a resource id or a file
 * path, and the record also holds a size, a bitmap config, the pmAlpha flag, a distance and an
 * optional name. Each constructor fills a different subset of fields, and the rest keep set
 * defaults. Unless given, width and height are 1.0f, config is ARGB_4444 and pmAlpha is true.
 * Fields a constructor never touches keep Java defaults: distance is 0.0f, and filePath and
 * downloadUrl are null. No constructor here sets downloadUrl.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap.Config;

public class Image
{
    public int imageId;
    public int nameStringId;
    public String name;
    public int resourceId;
    public float width;
    public float height;
    public Config config;
    public boolean pmAlpha;
    public float distance;
    public String filePath;
    public String downloadUrl;

    /**
     * Uses only the resource id, so new Image(r) yields a 1.0 x 1.0 ARGB_4444 image with imageId
     * and nameStringId both 0.
     */
    public Image(int resid)
    {
        imageId = 0;
        nameStringId = 0;
        pmAlpha = true;
        resourceId = resid;
        width = 1.0f;
        height = 1.0f;
        config = Config.ARGB_4444;
    }
    public Image(int resid, float width, float height, Config config)
    {
        imageId = 0;
        nameStringId = 0;
        pmAlpha = true;
        resourceId = resid;
        this.width = width;
        this.height = height;
        this.config = config;
    }
    /**
     * This is the only constructor where the caller chooses pmAlpha; every other one forces it to
     * true.
     */
    public Image(int resid, float width, float height, Config config, boolean pmAlpha)
    {
        imageId = 0;
        nameStringId = 0;
        resourceId = resid;
        this.width = width;
        this.height = height;
        this.config = config;
        this.pmAlpha = pmAlpha;
    }
    /**
     * Sets name to null explicitly, which matches the Java default, and leaves nameStringId at 0,
     * so this image has neither kind of name.
     */
    public Image(int imageId, int resid, float width, float height)
    {
        pmAlpha = true;
        this.imageId = imageId;
        this.name = null;
        nameStringId = 0;
        resourceId = resid;
        this.width = width;
        this.height = height;
        config = Config.ARGB_4444;
    }
    public Image(int imageId, int name, int resid)
    {
    	pmAlpha = true;
        this.imageId = imageId;
        this.nameStringId = name;
        resourceId = resid;
        width = 1.0f;
        height = 1.0f;
        config = Config.ARGB_4444;
    }
    public Image(int imageId, int name, int resid, float width, float height)
    {
    	pmAlpha = true;
        this.imageId = imageId;
        this.nameStringId = name;
        resourceId = resid;
        this.width = width;
        this.height = height;
        config = Config.ARGB_4444;
    }
    public Image(int imageId, int name, int resid, float width, float height, float distance)
    {
        pmAlpha = true;
        this.imageId = imageId;
        this.nameStringId = name;
        resourceId = resid;
        this.width = width;
        this.height = height;
        this.distance = distance;
        config = Config.ARGB_4444;
    }
    /**
     * This is the only constructor that sets resourceId to -1 and stores a filePath instead, so a
     * file-based image can be told apart from a resource-based one.
     */
    public Image(int imageId, int name, String filePath, float width, float height, float distance)
    {
        pmAlpha = true;
        this.imageId = imageId;
        this.nameStringId = name;
        this.resourceId = -1;
        this.filePath = filePath ;
        this.width = width;
        this.height = height;
        this.distance = distance;
        config = Config.ARGB_4444;
    }
    /**
     * Takes the name as a String and sets nameStringId to 0, the reverse of the int-name
     * constructors, which leave name null.
     */
    public Image(int imageId, String name, int resid, float width, float height)
    {
        pmAlpha = true;
        this.imageId = imageId;
        this.name = name;
        this.nameStringId = 0;
        resourceId = resid;
        this.width = width;
        this.height = height;
        config = Config.ARGB_4444;
    }
}
