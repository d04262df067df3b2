/*
 * Extends java.awt.Color with parsing from "#RRGGBB" or "#RGB" strings, construction from RGB or
 * HSB values, and output as hex text or as the section-sign chat code built by ColorText. The
 * constructors are private, so instances come from the static factories or the BLACK and WHITE
 * constants. HSB values are computed on first use and kept.
 */
package net.evririo.board.animation.color;

import java.awt.Color;

public class HexColor extends java.awt.Color {
	private static final String HEX_FORMAT = "#%02X%02X%02X";
	
	public static final HexColor BLACK = new HexColor(0, 0, 0);
	public static final HexColor WHITE = new HexColor(255, 255, 255);
	
	/**
	 * Filled lazily by hsb(). The same array is handed to every caller, so writing into it alters
	 * this colour's cached hue, saturation and brightness.
	 */
	private float[] hsbCache = null;
	
	private HexColor(int red, int green, int blue) {
		super(red, green, blue);
	}
	
	private HexColor(int rgb) {
		super(rgb);
	}
	
	public static HexColor fromHex(String hex) {
		if (hex.charAt(0) == '#') {
			hex = hex.substring(1);
		}
		
		// The 3-digit case deliberately falls through into the 6-digit case after expansion, so
		// both reach the parse. Any other length throws, and the message shows the hex without its
		// '#'.
		switch (hex.length()) {
		case 3:
			hex = expandShortHex(hex);
		case 6:
			// Already in the consumable format.
			break;
		default:
			throw new IllegalArgumentException("The value '" + hex + "' could not be constructed into a valid colour.");
		}
		
		// Non-hex digits make Integer.parseInt throw NumberFormatException here.
		int rgb = Integer.parseInt(hex, 16);
		
		// Splits the packed value into its bytes: "FF8000" gives red 255, green 128 and blue 0.
		return new HexColor((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
	}
	
	public static HexColor fromRgb(int red, int green, int blue) {
		return new HexColor(red, green, blue);
	}
	
	public static HexColor fromHsb(float hue, float saturation, float brightness) {
		// HSBtoRGB returns a packed int with alpha 0xFF. The Color(int) constructor ignores alpha,
		// so the colour is opaque.
		return new HexColor(Color.HSBtoRGB(hue, saturation, brightness));
	}
	
	public static HexColor fromColor(java.awt.Color color) {
		return new HexColor(color.getRed(), color.getGreen(), color.getBlue());
	}
	
	public float hue() {
		return hsb()[0];
	}
	
	public float saturation() {
		return hsb()[1];
	}
	
	public float brightness() {
		return hsb()[2];
	}
	
	public float[] hsb() {
		if (this.hsbCache == null) {
			this.hsbCache = RGBtoHSB(getRed(), getGreen(), getBlue(), new float[3]);
		}
		
		return this.hsbCache;
	}
	
	public String toHex() {
		// Two uppercase hex digits per channel, so red becomes "#FF0000".
		return format(HEX_FORMAT);
	}
	
	public String format(String format) {
		return String.format(format, getRed(), getGreen(), getBlue());
	}
	
	public String toChatCode() {
		return ColorText.toChatCode(toHex());
	}
	
	private static String expandShortHex(String hex) {
		char[] array = new char[6];
		
		for (int i = 0; i < hex.length(); i++) {
			char currentChar = hex.charAt(i);
			
			// Each short digit fills two slots, i<<1 and the one after, so "f0a" expands to
			// "ff00aa".
			array[i << 1] = currentChar;
			array[(i << 1) + 1] = currentChar;
		}
		
		return new String(array);
	}
	
	@Override
	public String toString() {
		return toHex();
	}
}
