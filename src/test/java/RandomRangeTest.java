/*
 * Checks randomRange with a Random whose nextInt returns a fixed list of numbers in turn.
 * lastRandom is cleared first because the nudge for a repeated value compares against it. A
 * thousand draws from a seeded Random then check that results stay within the bounds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class RandomRangeTest {
	/** A game whose random numbers are the given ones, in turn. */
	static BettingCanvas drawing(int... numbers) {
		BettingCanvas game = new BettingCanvas();
		game.random = new Random() {
			int next;

			public int nextInt() {
				return numbers[next++];
			}
		};
		BettingCanvas.lastRandom = 0;
		return game;
	}

	@Test
	public void staysInTheRangeAndNudgesARepeatAway() {
		BettingCanvas game = drawing(2, -7, 1, 1, 3);
		assertEquals(2, game.randomRange(0, 3));
		assertEquals("a negative draw counts from zero", 3, game.randomRange(0, 3));
		assertEquals(1, game.randomRange(0, 3));
		// With min 0 and max 3 the span is 3, so the repeated 1 moves by 3 / 3 = 1 to 2.
		assertEquals("a repeat is pushed by span / 3", 2, game.randomRange(0, 3));
		assertEquals(8, game.randomRange(5, 8));
		assertEquals("an empty range gives max", 4, game.randomRange(4, 4));
		game.random = new Random(1);
		for (int i = 0; i < 1000; i++) {
			int value = game.randomRange(0, 3);
			assertTrue(value >= 0 && value <= 3);
		}
	}
}
