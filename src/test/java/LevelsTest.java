/*
 * Plays whole games with every side roll fixed at 0, so the left soft key always wins and the
 * right one always loses. The methods run in name order and share one game. a ends at the level 2
 * briefing and b picks up at its ball. c starts from the name entry that b reaches, and d starts
 * from the main menu that c ends on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One game after another; each step starts where the one before left the phone. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelsTest {
	@BeforeClass
	public static void startGame() throws Exception {
		Phone.toMainMenu();
		Phone.fixSide();
		Phone.startGame();
	}

	@Test
	public void a_fourBetsMakeALevelAndReachingItsPrizeOpensTheNextLevel() {
		// A 7000 stake that wins adds 3 × 7000 = 21000, giving 28000. The three bets of 1 that
		// follow each add 3, which gives the 28009 checked after them.
		Phone.playBall("7000", Phone.SOFT_LEFT);
		assertEquals(28000, BettingCanvas.money);
		for (int bet = 2; bet <= 4; bet++) {
			Phone.waitFor("the next ball", () -> BettingCanvas.stage == 2);
			assertEquals(1, BettingCanvas.level);
			Phone.playBall("1", Phone.SOFT_LEFT);
		}
		Phone.waitFor("the next level's intro", () -> BettingCanvas.introScreen);
		assertEquals(2, BettingCanvas.level);
		assertEquals(4, BettingCanvas.betsLeft);
		assertEquals(28009, BettingCanvas.money);
		// The first FIRE on the new level's intro goes straight to the briefing (stage 1) without
		// a second loading pass. The second FIRE moves on to the ball that b waits for.
		Phone.press(Phone.FIRE);
		assertTrue("no second loading pass", BettingCanvas.playing);
		assertEquals(1, BettingCanvas.stage);
		Phone.press(Phone.FIRE);
	}

	@Test
	public void b_fallingShortOfThePrizeLosesAndTwoFiresLeadToNameEntry() {
		Phone.waitFor("the ball", () -> BettingCanvas.stage == 2);
		// One bet left makes this the level's last. Losing 3 leaves 28006, which is short of the
		// level's prize, so the game ends on the losing screen (stage 6).
		BettingCanvas.betsLeft = 1;
		Phone.playBall("3", Phone.SOFT_RIGHT);
		Phone.waitFor("the losing screen", () -> BettingCanvas.stage == 6);
		assertEquals(28006, BettingCanvas.money);
		assertEquals(2, BettingCanvas.level);
		Phone.press(Phone.FIRE);
		assertTrue(BettingCanvas.gameOver);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the menus", () -> Phone.midlet.canvas.screen == 0);
		assertEquals(CricketGameScreen.SCENE_SCORE_NAME, CricketGameScreen.scene);
		assertEquals(28006, GameCanvas.score);
		assertEquals(2, GameCanvas.startMode);
	}

	@Test
	public void c_losingAllTheMoneyLosesAndPlayAgainStartsOver() {
		// SOFT_RIGHT at name entry goes to the main menu without saving. After a finished game,
		// the menu's first item reads Play Again.
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(CricketGameScreen.SCENE_MAIN_MENU, CricketGameScreen.scene);
		Phone.frames(2);
		assertEquals("Play Again", Phone.midlet.canvas.menus.mainMenuItems[0]);
		Phone.startGame();
		assertEquals(1, BettingCanvas.level);
		assertEquals(7000, BettingCanvas.money);
		// Staking the whole bank of 7000 on the losing side leaves 0, and with no money the game
		// skips name entry.
		Phone.playBall("7000", Phone.SOFT_RIGHT);
		assertEquals(0, BettingCanvas.money);
		Phone.waitFor("the losing screen", () -> BettingCanvas.stage == 6);
		Phone.press(Phone.FIRE, Phone.FIRE);
		Phone.waitFor("the menus", () -> Phone.midlet.canvas.screen == 0);
		assertEquals("no money, no name entry", CricketGameScreen.SCENE_MAIN_MENU, CricketGameScreen.scene);
	}

	@Test
	public void d_winningTheFinalShowsTheWinningScreen() {
		Phone.startGame();
		// Jumps to the last bet of level 5 with 200000 in the bank. bankString is set as well, so
		// that the six-digit stake fits bet entry's length limit. A win gives 200000 + 3 × 200000
		// = 800000, the score that is checked.
		BettingCanvas.level = 5;
		BettingCanvas.betsLeft = 1;
		BettingCanvas.money = 200000;
		BettingCanvas.bankString = "200000";
		Phone.playBall("200000", Phone.SOFT_LEFT);
		Phone.waitFor("the winning screen", () -> BettingCanvas.stage == 7);
		assertFalse(BettingCanvas.gameOver);
		Phone.press(Phone.FIRE, Phone.FIRE);
		Phone.waitFor("the menus", () -> Phone.midlet.canvas.screen == 0);
		assertEquals(CricketGameScreen.SCENE_SCORE_NAME, CricketGameScreen.scene);
		assertEquals(800000, GameCanvas.score);
	}
}
