package net.evririo.board.animation;

/**
 * STATIC effects give frames that stay valid for the whole cycle. DYNAMIC effects work on the text
 * with its placeholders filled in, so their frames are resolved again each time the cycle wraps.
 */
public enum AnimationType {
	STATIC,
	DYNAMIC
}
