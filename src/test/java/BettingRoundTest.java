/*
 * Drives one game in the emulator through Phone and checks the betting rounds: how a stake is
 * settled, how bet entry refuses bad amounts, and that a late FIRE during the result banner still
 * settles. The class starts the game once, so all tests share it, and each test ends back at stage
 * 2, the ball, where the next one starts. The @Before resets betsLeft so that no test runs out the
 * level.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BettingRoundTest {
	@BeforeClass
	public static void startGame() throws Exception {
		Phone.toMainMenu();
		Phone.startGame();
	}

	/** Each test plays its balls in the first level, which stays open while it has bets. */
	@Before
	public void betsLeft() {
		BettingCanvas.betsLeft = 4;
	}

	@Test
	public void aWonBetAddsThreeTimesTheStakeAndALostOneTakesTheStake() {
		int bank = BettingCanvas.money;
		Phone.playBall("500", Phone.SOFT_LEFT);
		// side holds the winning side once the ball is settled, and the left soft key bets on side
		// 0.
		boolean won = BettingCanvas.side == 0;
		// For example, with a bank of 7000 and a stake of 500, a win expects 7000 + 3 × 500 = 8500
		// and a loss expects 6500; bankString must match money afterwards.
		assertEquals(won ? bank + 1500 : bank - 500, BettingCanvas.money);
		assertEquals(String.valueOf(BettingCanvas.money), BettingCanvas.bankString);
		Phone.waitFor("the next ball", () -> BettingCanvas.stage == 2);
		bank = BettingCanvas.money;
		Phone.playBall("500", Phone.SOFT_RIGHT);
		assertEquals(BettingCanvas.side == 1 ? bank + 1500 : bank - 500, BettingCanvas.money);
		Phone.waitFor("the next ball", () -> BettingCanvas.stage == 2);
	}

	@Test
	public void anEmptyAZeroAndATooLargeBetAreRefusedAndTypedAgain() {
		Phone.press(Phone.FIRE);
		Phone.waitFor("bet entry", () -> BettingCanvas.stage == 4);
		// FIRE with no digits is the empty bet and is refused with code 1. A zero gives code 3,
		// and a stake above the bank gives code 2.
		Phone.press(Phone.FIRE);
		assertRefused(1);
		Phone.type("0");
		Phone.press(Phone.FIRE);
		assertRefused(3);
		Phone.type("99999");
		// Digit entry stops once the count of digits equals the bank's length, so typing 99999
		// against a four-digit bank keeps only four digits.
		assertEquals("digits stop at the bank's length", BettingCanvas.bankString.length(), BettingCanvas.enteredDigits);
		Phone.press(Phone.FIRE);
		assertRefused(2);
		Phone.type("12");
		Phone.press(Phone.CLEAR);
		assertEquals("1", BettingCanvas.enteredString);
		Phone.press(Phone.HASH);
		assertEquals("", BettingCanvas.enteredString);
		assertFalse("# erases in bet entry instead of pausing", GameCanvas.menuActive);
		Phone.type("1");
		Phone.press(Phone.FIRE);
		assertEquals(5, BettingCanvas.stage);
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor("the next ball", () -> BettingCanvas.stage == 2);
	}

	@Test
	public void theBannerShowsAfterALongSideChoiceAndAFireInItsLastFramesStillSettles() {
		Phone.press(Phone.FIRE);
		Phone.waitFor("bet entry", () -> BettingCanvas.stage == 4);
		Phone.type("1");
		Phone.press(Phone.FIRE);
		Phone.frames(60);
		BettingCanvas.roll = 0; // the bowled replay, which leaves the reveal to count from 0
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor("the banner", () -> BettingCanvas.roundEnded);
		Phone.frames(5);
		assertFalse("the banner stays 50 frames", BettingCanvas.roundOver);
		// This FIRE lands after frame 45 of the banner's 50, and the bet must still be used up,
		// taking betsLeft from 4 to 3.
		Phone.waitFor("the banner's last frames", () -> BettingCanvas.animCounter >= 45);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the next ball", () -> BettingCanvas.stage == 2);
		assertEquals("the bet is settled", 3, BettingCanvas.betsLeft);
	}

	/**
	 * Checks what follows a refused FIRE: the error box shows the given code and the typed digits
	 * are cleared. Once the box closes, the game is back at bet entry (stage 4).
	 */
	private static void assertRefused(int errorCode) {
		assertTrue(BettingCanvas.showError);
		assertEquals(errorCode, Phone.midlet.canvas.game.errorCode);
		assertEquals(0, BettingCanvas.enteredDigits);
		Phone.waitFor("the error box to close", () -> !BettingCanvas.showError);
		assertEquals(4, BettingCanvas.stage);
	}
}
