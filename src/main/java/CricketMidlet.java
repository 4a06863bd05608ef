import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: shows GameCanvas and runs its frame loop. The loop ends the MIDlet once the
 * exit is confirmed.
 */
public final class CricketMidlet extends MIDlet {
	GameCanvas canvas;

	protected void startApp() {
		// startApp runs again after every pause, so this check keeps a single canvas and a single
		// frame thread.
		if (canvas == null) {
			ScoreTask.server = getAppProperty("Score-Server-URL");
			canvas = new GameCanvas(this);
			Display.getDisplay(this).setCurrent(canvas);
			new Thread(canvas).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		SoundManager.mute();
	}
}
