import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game's MIDlet in MicroEmulator's headless phone, in the test's JVM (one per test class),
 * and presses its keys the way the handset sends them.
 */
final class Phone {
	/**
	 * Negative codes are the handset's special keys; STAR, HASH and digits arrive as their
	 * character codes.
	 */
	static final int UP = -1, DOWN = -6, LEFT = -2, RIGHT = -5, FIRE = -20, SOFT_LEFT = -21,
			SOFT_RIGHT = -22, CLEAR = -8, STAR = 42, HASH = 35;

	static CricketMidlet midlet;

	/** Starts the MIDlet with the suite's properties, Score-Server-URL pointing at scoreServer. */
	static void start(String scoreServer) throws Exception {
		// A fresh JAD for each start, so each test class chooses its own Score-Server-URL.
		File jad = File.createTempFile("cricket", ".jad");
		jad.deleteOnExit();
		try (FileWriter out = new FileWriter(jad)) {
			out.write("MIDlet-1: Cricket Betting,,CricketMidlet\nMIDlet-Name: Cricket Betting\n"
					+ "MIDlet-Version: 1.0.0\nMIDlet-Vendor: Studio Ltd.\nScore-Server-URL: " + scoreServer + "\n");
		}
		// The system class loader gives the tests the same static fields the game uses.
		Headless.main(new String[] { "--device", "handset/device.xml", "--appclassloader", "system",
				"CricketMidlet", "--propertiesjad", jad.getPath() });
		waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof CricketMidlet);
		midlet = (CricketMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the game and opens the main menu from the intro picture. */
	static void toMainMenu() throws Exception {
		toMainMenu("http://localhost:1/");
	}

	static void toMainMenu(String scoreServer) throws Exception {
		start(scoreServer);
		waitFor("the intro picture", () -> CricketGameScreen.scene == CricketGameScreen.SCENE_INTRO);
		press(FIRE);
		waitFor("the main menu", () -> CricketGameScreen.scene == CricketGameScreen.SCENE_MAIN_MENU);
	}

	/** Presses each key, waits until the phone has handled it, then lets two frames pass. */
	static void press(int... keys) {
		for (int key : keys) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
			// callSerially runs after the events already queued, so the latch opens once the key
			// has been handled.
			CountDownLatch handled = new CountDownLatch(1);
			Display.getDisplay(midlet).callSerially(handled::countDown);
			try {
				assertTrue("the phone handles the key", handled.await(10, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Some changes, like the switch of screen, only happen on the next paint.
			frames(2);
		}
	}

	static void type(String digits) {
		// Each digit is pressed as its character code.
		for (char c : digits.toCharArray())
			press(c);
	}

	static void frames(int count) {
		try {
			// Sleeps for the frames' time; the frame loop may paint a little more or less.
			Thread.sleep(count * GameCanvas.FRAME_MILLIS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Gives up after 30 seconds, checking once a frame.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			frames(1);
		}
	}

	/** Makes every side roll come out 0, so that the left soft key wins and the right one loses. */
	static void fixSide() {
		// Only draws made through nextInt come out 0.
		midlet.canvas.game.random = new Random() {
			public int nextInt() {
				return 0;
			}
		};
	}

	/** From the main menu's first item: through the game intro and loading to the first ball. */
	static void startGame() {
		press(FIRE);
		// Both are needed, since the intro flag alone can hold before the screen has switched.
		waitFor("the game intro", () -> GameCanvas.nextScreen == 1 && BettingCanvas.introScreen);
		press(FIRE);
		waitFor("the level briefing", () -> BettingCanvas.playing && BettingCanvas.stage == 1);
		press(FIRE);
		waitFor("the ball", () -> BettingCanvas.stage == 2);
	}

	/** From the ball (stage 2): bowls, bets the stake on a side and waits for the settled bank. */
	static void playBall(String stake, int sideKey) {
		int bets = BettingCanvas.betsLeft;
		press(FIRE);
		waitFor("bet entry", () -> BettingCanvas.stage == 4);
		type(stake);
		press(FIRE);
		waitFor("the side choice", () -> BettingCanvas.stage == 5);
		press(sideKey);
		// A bet counts as settled once betsLeft has dropped by one.
		waitFor("the settlement", () -> BettingCanvas.betsLeft == bets - 1);
	}

	/** From the main menu: a game whose only bet loses 1, so it ends with 6999 at name entry. */
	static void toNameEntry() {
		fixSide();
		startGame();
		BettingCanvas.betsLeft = 1;
		playBall("1", SOFT_RIGHT);
		waitFor("the losing screen", () -> BettingCanvas.stage == 6);
		press(FIRE, FIRE);
		waitFor("name entry", () -> midlet.canvas.screen == 0);
		assertTrue(CricketGameScreen.scene == CricketGameScreen.SCENE_SCORE_NAME);
	}
}
