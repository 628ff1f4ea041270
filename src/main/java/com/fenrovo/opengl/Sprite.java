package com.fenrovo.opengl;

import javax.microedition.khronos.opengles.GL10;

/**
 * A plane placed in the world of an engine; drawn only while active.
 */
public class Sprite
{
    public OpenGLEngine engine;
    public Plane plane;
    public float x;
    public float y;
    public float z;
    public boolean active = true;

    public void registerEngine(OpenGLEngine engine)
    {
        this.engine = engine;
    }

    public void tick()
    {

    }

    public void draw(GL10 gl)
    {
        if (active)
        {
            gl.glLoadIdentity();
            gl.glTranslatef(x - engine.realOffsetX, y, z);
            plane.draw(gl);
        }
    }
}
