import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The best scores: the local Top Score list, kept in the phone's record store, and the Hall Of
 * Fame list that ScoreTask fetches from the score server.
 */
public final class ScoreBoard {
	// as many rows as fit between the Top Score screen's panels
	static final int TOP_ROWS = 6;
	static String[] topNames = new String[TOP_ROWS];
	static int[] topScores = new int[TOP_ROWS];
	static int topCount;

	static String[] hallNames = new String[10];
	static int[] hallScores = new int[10];
	static int hallCount;

	/**
	 * Record 1 holds the whole list: an int count, then a UTF name and an int score per row, best
	 * first.
	 */
	static void load() {
		topCount = 0;
		try {
			RecordStore store = RecordStore.openRecordStore("scores", true);
			// A new store has no record yet, and the list then stays empty.
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				topCount = in.readInt();
				for (int i = 0; i < topCount; i++) {
					topNames[i] = in.readUTF();
					topScores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("score load error " + e);
		}
	}

	/** Puts the entry into the list in score order, keeps the best TOP_ROWS and writes them back. */
	static void save(String name, int score) {
		// The new entry goes below every equal score, so of two 900s the older stays above (P1
		// before P3).
		int at = 0;
		while (at < topCount && topScores[at] >= score)
			at++;
		// When six rows are full and none is beaten, nothing changes and nothing is written.
		if (at == TOP_ROWS)
			return;
		// When the list is full, the shift below pushes the last row out.
		if (topCount < TOP_ROWS)
			topCount++;
		for (int i = topCount - 1; i > at; i--) {
			topNames[i] = topNames[i - 1];
			topScores[i] = topScores[i - 1];
		}
		topNames[at] = name;
		topScores[at] = score;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(topCount);
			for (int i = 0; i < topCount; i++) {
				out.writeUTF(topNames[i]);
				out.writeInt(topScores[i]);
			}
			byte[] record = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("scores", true);
			// The first save adds record 1, the first id of a new store; later saves overwrite it.
			if (store.getNumRecords() == 0)
				store.addRecord(record, 0, record.length);
			else
				store.setRecord(1, record, 0, record.length);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("score save error " + e);
		}
	}

	static void drawTop(Graphics g) {
		drawList(g, topNames, topScores, topCount, 54, 17);
	}

	static void draw(Graphics g) {
		drawList(g, hallNames, hallScores, hallCount, 25, 16);
	}

	/**
	 * Each row has its rank and name at x 20 in white, with the score at x 120 in yellow.
	 */
	static void drawList(Graphics g, String[] names, int[] scores, int count, int y, int lineHeight) {
		for (int i = 0; i < count; i++) {
			TextRenderer.drawText(g, (i + 1) + ". " + names[i], 20, y + i * lineHeight, 0, 0);
			TextRenderer.drawText(g, String.valueOf(scores[i]), 120, y + i * lineHeight, 0, 2);
		}
	}
}
