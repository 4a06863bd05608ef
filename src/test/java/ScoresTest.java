/*
 * Checks the local Top Score list in two ways. The first test enters a name with multi-tap after a
 * game and finds it listed first. The second checks ScoreBoard's ordering and its reload through
 * save and load alone.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoresTest {
	static String typed() {
		return Phone.midlet.canvas.menus.nameBuffer.toString();
	}

	@Test
	public void aNewHighScoreIsNamedWithMultiTapAndListedOnTopScore() throws Exception {
		Phone.toMainMenu();
		Phone.toNameEntry();
		Phone.press(Phone.SOFT_LEFT);
		assertEquals("an empty name is refused", 0, CricketGameScreen.nameState);
		Phone.type("22");
		assertEquals("B", typed());
		// Waiting out the multi-tap pause commits B, so the next 2 starts a new letter instead of
		// cycling this one.
		Phone.waitFor("the multi-tap pause", () -> CricketGameScreen.cursorTimer == 0);
		Phone.type("2777");
		assertEquals("BAR", typed());
		Phone.type("7");
		assertEquals("BAS", typed());
		// CLEAR and HASH each erase the last letter.
		Phone.press(Phone.CLEAR);
		assertEquals("BA", typed());
		Phone.press(Phone.HASH);
		assertEquals("B", typed());
		Phone.type("9999");
		assertEquals("the fourth press of 9 reaches Z", "BZ", typed());
		Phone.press(Phone.SOFT_LEFT);
		assertEquals(1, CricketGameScreen.nameState);
		Phone.press(Phone.HASH);
		assertEquals(CricketGameScreen.SCENE_MAIN_MENU, CricketGameScreen.scene);

		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(CricketGameScreen.STATE_TOP_SCORE, CricketGameScreen.menuState);
		assertEquals("BZ", ScoreBoard.topNames[0]);
		assertEquals(6999, ScoreBoard.topScores[0]);
	}

	@Test
	public void theListKeepsTheBestInScoreOrderAndSurvivesANewLoad() {
		ScoreBoard.topCount = 0;
		// Eight saves go into six rows, so 100 and 50 drop off. The second 900 (P3) is placed
		// after the first (P1), because save moves past every entry whose score is at least as
		// high.
		int[] scores = { 500, 900, 100, 900, 700, 300, 800, 50 };
		for (int i = 0; i < scores.length; i++)
			ScoreBoard.save("P" + i, scores[i]);
		String[] names = { "P1", "P3", "P6", "P4", "P0", "P5" };
		// A fresh, empty names array makes the checks see only what load reads back from the
		// record store.
		ScoreBoard.topNames = new String[ScoreBoard.TOP_ROWS];
		ScoreBoard.load();
		assertEquals(names.length, ScoreBoard.topCount);
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ScoreBoard.topNames[i]);
		assertEquals(300, ScoreBoard.topScores[5]);
	}
}
