package com.zenmevia.game;

public class Util {
	/**
	 * The ARGB colour that fraction of the way from one colour to the other, channel by channel.
	 */
	public static int colorTransition(int from, int to, float fraction) {
		int color = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int a = (from >>> shift) & 0xFF;
			int b = (to >>> shift) & 0xFF;
			color |= Math.round(a + (b - a) * fraction) << shift;
		}
		return color;
	}
}
