import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Draws the game's text with GameCanvas.font. */
public final class TextRenderer {
	static void init() {
		GameCanvas.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}

	/** Mode 100 centres the text on x and 0 starts it at x; style 0 and 2 are the two colours. */
	static void drawText(Graphics g, String text, int x, int y, int mode, int style) {
		g.setFont(GameCanvas.font);
		// Style 2 draws yellow; any other value draws white.
		g.setColor(style == 2 ? 0xffff00 : 0xffffff);
		// Any mode but 100 anchors the text's left edge at x; y is always its top.
		g.drawString(text, x, y, (mode == 100 ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP);
	}
}
