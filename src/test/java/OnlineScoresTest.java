/*
 * Runs the online score flow against a score server started from stubs/ as a separate process. It
 * covers a submit from name entry, the Hall Of Fame fetch, and a submit after the server has gone.
 * Two entries sent over HTTP beforehand bracket the game's score of 6999, so the fetched list must
 * come back as HIGH, T, LOW.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.Test;

public class OnlineScoresTest {
	static Process server;

	/** Starts the stand-in score server from stubs/ on a free port of this machine. */
	static String startServer() throws Exception {
		// Binding port 0 lets the system pick a free port. The socket is closed before the server
		// starts, so that the server can bind that port.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String url = "http://localhost:" + port + "/";
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/ScoreServer.java", String.valueOf(port)).inheritIO().start();
		// The server counts as up once GET top answers 200; any connection error until then counts
		// as not up yet.
		Phone.waitFor("the score server", () -> {
			try {
				return ((HttpURLConnection) new URL(url + "top").openConnection()).getResponseCode() == 200;
			} catch (Exception e) {
				return false;
			}
		});
		return url;
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Test
	public void yesSubmitsTheScoreAndHallOfFameShowsTheTopInOrder() throws Exception {
		String url = startServer();
		for (String entry : new String[] { "name=LOW&score=5", "name=HIGH&score=900000" })
			assertEquals(200, ((HttpURLConnection) new URL(url + "submit?" + entry).openConnection()).getResponseCode());
		Phone.toMainMenu(url);
		Phone.toNameEntry();
		// One press of 8 types T with multi-tap. SOFT_LEFT then offers the name, and STAR answers
		// yes to sending it.
		Phone.type("8");
		Phone.press(Phone.SOFT_LEFT, Phone.STAR);
		Phone.waitFor("the answer", () -> CricketGameScreen.submitted);
		assertTrue(CricketGameScreen.submitOk);
		assertEquals("the result shows", 2, CricketGameScreen.nameState);
		assertEquals("T", ScoreBoard.topNames[0]);
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(CricketGameScreen.SCENE_MAIN_MENU, CricketGameScreen.scene);

		// Five DOWNs from the first item reach Hall Of Fame. FIRE opens it and STAR starts the
		// fetch.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.STAR);
		assertTrue(CricketGameScreen.scoreLoading);
		Phone.waitFor("the Hall Of Fame", () -> CricketGameScreen.scoreLoaded);
		assertEquals(3, ScoreBoard.hallCount);
		String[] names = { "HIGH", "T", "LOW" };
		int[] scores = { 900000, 6999, 5 };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ScoreBoard.hallNames[i]);
			assertEquals(scores[i], ScoreBoard.hallScores[i]);
		}

		// With the server process ended, a submit task run and joined directly must still finish,
		// with submitted set and submitOk false.
		server.destroy();
		server.waitFor();
		ScoreTask submit = new ScoreTask(1);
		submit.start();
		submit.join();
		assertTrue(CricketGameScreen.submitted);
		assertFalse("nothing answers: not submitted", CricketGameScreen.submitOk);
	}
}
