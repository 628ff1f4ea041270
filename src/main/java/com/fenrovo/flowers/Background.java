package com.fenrovo.flowers;

import com.fenrovo.opengl.Sprite;

/**
 * The backdrop image, behind everything else.
 */
public class Background extends Sprite {
}
