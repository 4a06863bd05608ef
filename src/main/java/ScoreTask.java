import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The game's client of its online score server, run in its own thread. Mode 0 fetches the Hall
 * Of Fame (the top 10, one "name score" line each) into ScoreBoard; mode 1 submits the entered
 * name with GameCanvas.score.
 */
public final class ScoreTask extends Thread {
	// the server's address, from the MIDlet attribute Score-Server-URL
	static String server;
	static HttpConnection connection;
	final int mode;

	ScoreTask(int mode) {
		this.mode = mode;
	}

	public void run() {
		if (mode == 1) {
			// Cleared before the request, so the screen waits for this answer and not an older
			// one.
			CricketGameScreen.submitted = false;
			CricketGameScreen.submitting = true;
			CricketGameScreen.nameState = 2;
			boolean ok = false;
			try {
				// Only a 200 answer whose body starts with OK counts; any exception leaves ok
				// false.
				ok = request("submit?name=" + CricketGameScreen.pendingName + "&score=" + GameCanvas.score)
						.startsWith("OK");
			} catch (Exception e) {
				System.out.println("score submit error " + e);
			}
			// The connection is closed whatever the outcome.
			reset();
			CricketGameScreen.submitOk = ok;
			CricketGameScreen.submitted = true;
			return;
		}
		// The count is cleared first: a failed fetch shows an empty list, and rows read before a
		// failure stay.
		ScoreBoard.hallCount = 0;
		try {
			String lines = request("top");
			// Each line splits at its last space, so "HIGH 900000" gives HIGH and 900000, and a
			// name may hold spaces.
			for (int start = 0, end; start < lines.length() && ScoreBoard.hallCount < 10; start = end + 1) {
				end = lines.indexOf('\n', start);
				if (end < 0)
					end = lines.length();
				int space = lines.lastIndexOf(' ', end);
				// This skips an empty name, and a line with no space, where the backward search
				// lands in an earlier line.
				if (space > start) {
					ScoreBoard.hallNames[ScoreBoard.hallCount] = lines.substring(start, space);
					ScoreBoard.hallScores[ScoreBoard.hallCount++] = Integer.parseInt(lines.substring(space + 1, end));
				}
			}
		} catch (Exception e) {
			System.out.println("score fetch error " + e);
		}
		// Set even when the fetch failed, so the screen stops waiting.
		CricketGameScreen.scoreLoaded = true;
	}

	static String request(String path) throws IOException {
		connection = (HttpConnection) Connector.open(server + path);
		if (connection.getResponseCode() != HttpConnection.HTTP_OK)
			throw new IOException("score server answered " + connection.getResponseCode());
		InputStream in = connection.openInputStream();
		StringBuffer text = new StringBuffer();
		// Each byte becomes one char, so only single-byte text comes through as sent.
		for (int c = in.read(); c != -1; c = in.read())
			text.append((char) c);
		in.close();
		return text.toString();
	}

	/** Releases the connection of the last task. */
	static void reset() {
		try {
			if (connection != null)
				connection.close();
		} catch (IOException e) {
		}
		connection = null;
	}
}
