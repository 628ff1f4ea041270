/*
 * Builds a grid of vertices, texture coordinates, triangle indices and a texture from a bitmap,
 * then draws them with the current tint. The constructor uploads the texture, so it must run where
 * a GL context is current. Drawing relies on the vertex and texture-coordinate arrays and the
 * premultiplied blend that OpenGLEngine.init enables.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured rectangle of the given size centred on the origin, split into segmentsX by segmentsY
 * quads, drawn with a tint.
 */
public class Plane
{
    public float width;
    public float height;
    private final int texture;
    private final FloatBuffer vertices;
    private final FloatBuffer texCoords;
    private final ShortBuffer indices;
    private final int indexCount;
    private float red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 1.0f;

    public Plane(GL10 gl, Bitmap bitmap, float width, float height, int segmentsX, int segmentsY)
    {
        this.width = width;
        this.height = height;

        int columns = segmentsX + 1;
        // With 1 by 1 segments, there are 2 columns times 2 rows = 4 points, holding 12 vertex
        // floats and 8 texture floats.
        int points = columns * (segmentsY + 1);
        vertices = floatBuffer(points * 3);
        texCoords = floatBuffer(points * 2);
        for (int j = 0; j <= segmentsY; j++)
        {
            for (int i = 0; i <= segmentsX; i++)
            {
                float u = (float) i / segmentsX;
                float v = (float) j / segmentsY;
                // The first row, v = 0, is the top edge at y = height/2, and x runs from -width/2
                // to width/2.
                vertices.put((u - 0.5f) * width).put((0.5f - v) * height).put(0.0f);
                // Bitmap rows run top to bottom, as v does.
                texCoords.put(u).put(v);
            }
        }
        // Rewound so that GL reads the buffers from their first value.
        vertices.position(0);
        texCoords.position(0);

        // Each quad is two triangles of 3 indices each; indices are shorts, so the grid must stay
        // within 32767 points.
        indexCount = segmentsX * segmentsY * 6;
        indices = ByteBuffer.allocateDirect(indexCount * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int j = 0; j < segmentsY; j++)
        {
            for (int i = 0; i < segmentsX; i++)
            {
                // a is the quad's top-left point and c the point below it; with 2 columns, quad 0
                // gives 0, 2, 1 and then 1, 2, 3.
                short a = (short) (j * columns + i);
                short c = (short) (a + columns);
                indices.put(a).put(c).put((short) (a + 1)).put((short) (a + 1)).put(c).put((short) (c + 1));
            }
        }
        indices.position(0);

        int[] names = new int[1];
        gl.glGenTextures(1, names, 0);
        texture = names[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        // ARGB_8888 pixels lie in memory as R, G, B, A bytes.
        Bitmap pixels = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The buffer holds every pixel's bytes, width times height times 4 for ARGB_8888, in the
        // row order glTexImage2D expects.
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.getByteCount());
        pixels.copyPixelsToBuffer(buffer);
        buffer.position(0);
        // Only level 0 is uploaded, which suffices because the linear minification filter does not
        // use mipmaps.
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, pixels.getWidth(), pixels.getHeight(), 0,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
    }

    private static FloatBuffer floatBuffer(int count)
    {
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * The tint, as ARGB.
     */
    public void setColor(int color)
    {
        // The unsigned shift keeps alpha in 0 to 255; 0xFF999999 gives alpha 1 and 153/255 = 0.6
        // for each colour.
        alpha = (color >>> 24) / 255.0f;
        red = ((color >> 16) & 0xFF) / 255.0f;
        green = ((color >> 8) & 0xFF) / 255.0f;
        blue = (color & 0xFF) / 255.0f;
    }

    public void draw(GL10 gl)
    {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        // Premultiplied, to match the blend function.
        gl.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        // One call draws every quad from the index buffer.
        gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT, indices);
    }
}
