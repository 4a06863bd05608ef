import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's Canvas and its frame loop. Every frame is one paint, handed to the menus
 * (CricketGameScreen) or to the betting game (BettingCanvas) by nextScreen, and so are the keys.
 */
public final class GameCanvas extends Canvas implements Runnable {
	static Font font;
	static int score;
	static boolean soundOn = true;
	// 0 before the first game, 1 while a game runs, 2 after it ended
	static int startMode;
	// the game is paused behind a menu
	static boolean menuActive;
	// 0 menus, 1 game, 2 exit
	static int nextScreen;
	static Image introImage;
	static Image menuBgImage;
	static Image arrowImage;
	static Image arrowDownImage;

	static final int FRAME_MILLIS = 50;

	final CricketMidlet midlet;
	final CricketGameScreen menus = new CricketGameScreen();
	final BettingCanvas game = new BettingCanvas();
	int screen;

	GameCanvas(CricketMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		menus.loadImages();
	}

	public void run() {
		// Setting nextScreen to 2 is the only way out of this loop, and leaving it ends the
		// MIDlet.
		while (nextScreen != 2) {
			repaint();
			// Waiting for the paint makes each pass draw exactly one frame before the FRAME_MILLIS
			// sleep.
			serviceRepaints();
			try {
				Thread.sleep(FRAME_MILLIS);
			} catch (InterruptedException e) {
			}
		}
		// notifyDestroyed does not call destroyApp, so the music is stopped here first.
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}

	protected void paint(Graphics g) {
		// The screen changes only inside paint, between two frames and never during one.
		if (nextScreen != screen) {
			// the game's intro drops the menu images, so the menus load them again
			if (screen == 1) {
				game.releaseImages();
				menus.loadImages();
			}
			screen = nextScreen;
		}
		// Screen 2 draws nothing; the loop ends before another frame.
		if (screen == 0)
			menus.paintScene(g);
		else if (screen == 1)
			game.paint(g);
	}

	protected void keyPressed(int keyCode) {
		if (screen == 0)
			menus.handleKey(keyCode);
		else if (screen == 1)
			game.keyPressed(keyCode);
	}
}
