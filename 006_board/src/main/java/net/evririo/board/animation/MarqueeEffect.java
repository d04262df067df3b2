/*
 * Scrolls text through a fixed window of width-2 characters. The text first moves across, then
 * exits into growing blank space, and finally re-enters from the right as the blanks shrink. The
 * slices are built first. A second pass then prefixes each with a ChatColor and carries '&' colour
 * codes that scroll past into later frames.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

import org.bukkit.ChatColor;

public class MarqueeEffect extends Animation {
	private static final String WIDTH_KEY = "width";
	private static final String SPACE_KEY = "space";

	public MarqueeEffect() {
		super("MARQUEE", AnimationType.DYNAMIC);
		addAlias("SCROLL");
		addDefault(WIDTH_KEY, 30);
		addDefault(SPACE_KEY, 32);
	}

	@Override
	public List<String> apply(AnimationContext context) {
		List<String> output = new ArrayList<>();
		EffectOptions options = context.getOptions();
		String text = context.getText();
		
		int width = options.getInt(WIDTH_KEY);
		int space = options.getInt(SPACE_KEY);
		
		// Forcing space above width gives the exit loop at least width+1 frames, enough for fade
		// to reach its full width-2 spaces.
		if (space < width) {
			space = width + 1;
		}
		
		int colorRef = 0;
		
		List<String> slices = new ArrayList<>();
		
		// Short text gets width spaces appended, not just enough to reach width, so "hi" with
		// width 30 becomes 32 characters.
		if (text.length() < width) {
			StringBuilder fill = new StringBuilder();
			
			while (fill.length() < width) {
				fill.append(" ");
			}
			
			text = text + fill.toString();
		}
		
		// Sliding windows of width-2 characters. A 32-character text with width 30 gives windows
		// starting at 0 to 3.
		for (int i = 0; i < text.length() - (width - 2); i++) {
			slices.add(text.substring(i, i + (width - 2)));
		}
		
		StringBuilder fade = new StringBuilder();
		
		// The visible tail shrinks by one character per frame while fade grows by one space, up to
		// width-2 spaces.
		for (int i = 0; i < space; i++) {
			slices.add(text.substring(text.length() - (width - 2) + Math.min(i, width - 2)) + fade);
			
			if (fade.length() < width - 2) {
				fade.append(" ");
			}
		}
		
		for (int i = 0; i < (width - 2) - space; i++) {
			slices.add(text.substring(text.length() - (width - 2) + space + i) + fade + text.substring(0, i));
		}
		
		// The blank prefix shrinks from the front while the head of the text grows back in. The
		// loop stops once i passes the blank length.
		for (int i = 0; i < space; i++) {
			if (i > fade.length()) {
				break;
			}
			
			slices.add(fade.substring(0, fade.length() - i) + text.substring(0, (width - 2) - Math.min(space, width - 2) + i));
		}
		
		ChatColor color = ChatColor.RESET;
		
		// Carry a leading '&' colour code over to the following frames.
		for (int i = 0; i < slices.size(); i++) {
			// colorRef can advance twice in one pass, so the modulo wraps it back to the first
			// slices. The output still has exactly slices.size() frames.
			StringBuilder current = new StringBuilder(slices.get(colorRef++ % slices.size()));
			
			// A lone '&' at the window edge, whose code letter is cut off, is shown as a space.
			if (current.charAt(current.length() - 1) == '&') {
				current.setCharAt(current.length() - 1, ' ');
			}
			
			// A leading '&' plus a known code letter sets the colour for this and every later
			// frame. The next slice is used in its place, with its first character, the code
			// letter, dropped unless it is a space.
			if (current.charAt(0) == '&') {
				ChatColor lookup = ChatColor.getByChar(current.charAt(1));
				
				if (lookup != null) {
					color = lookup;
					
					current = new StringBuilder(slices.get(colorRef++ % slices.size()));
					
					if (current.charAt(0) != ' ') {
						current.deleteCharAt(0);
					}
				}
			}
			
			// RESET is prefixed until a colour code has scrolled past.
			output.add(color + current.toString());
		}
		
		return output;
	}
}
