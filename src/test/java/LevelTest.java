/*
 * Ends levels by raising the score with the star key and spending a single last chance on a kick
 * aimed far left. It then checks the next level, game over, the try-again choice, and the highest
 * level kept in a file record store across starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The end of a level and the level kept in the SCORE record store. */
public class LevelTest {

	/** Scores with the star key, then spends the last chance on a wide kick. */
	static void endLevel(PenaltyKickCanvas canvas, int score) {
		// Each star press adds one point, so the score stops exactly at the target; a target of 0
		// skips the loop.
		while (canvas.SCORE < score)
			canvas.keyPressed('*');
		canvas.chances = 1;
		GameHost.kick(canvas, 0, 532);
		GameHost.fire(canvas, canvas.GM_RESET);
		GameHost.waitFor("the end of the level", () -> canvas.MASTER_MODE != canvas.GM_RESET);
	}

	@Test
	public void eachTargetMetOpensTheNextLevelUntilEighteenAtLevelFourEndsTheGame() {
		PenaltyKickCanvas canvas = GameHost.play();
		int[] targets = { 6, 10, 15 };
		for (int level = 1; level <= 3; level++) {
			endLevel(canvas, targets[level - 1]);
			assertEquals(canvas.GM_SPEED_FIXING, canvas.MASTER_MODE);
			assertEquals(level + 1, canvas.level);
			// Chances grow by five a level: 15 at level 2, 20 at 3, 25 at 4.
			assertEquals(5 + 5 * (level + 1), canvas.chances);
			assertEquals(0, canvas.SCORE);
			assertEquals("blockers", level == 3 ? 3 : 2, canvas.pBlocker.length);
			assertEquals("the level stored", level + 1, canvas.midlet.level);
			GameHost.closeBanner(canvas);
		}
		endLevel(canvas, 18);
		// Meeting 18 at level 4 ends the game instead of opening a fifth level, and the stored
		// level stays at 4.
		assertEquals("game over", 4, canvas.MASTER_MODE);
		assertEquals("the stored level is capped", 4, canvas.midlet.level);
		// A tap before tempCounter passes 10 is not taken, so the test waits first.
		GameHost.waitFor("game over to accept a tap", () -> canvas.tempCounter > 10);
		GameHost.tap(canvas, 180, 320);
		assertEquals(canvas.MENU, canvas.MASTER_MODE);
		assertEquals(canvas.MODE_MAIN_MENU, canvas.MENU_MODE);
	}

	@Test
	public void fromLevelTwoABlockerInThePathDeflectsTheBall() {
		PenaltyKickCanvas canvas = GameHost.play();
		endLevel(canvas, 6);
		GameHost.closeBanner(canvas);
		GameHost.aim(canvas);
		// With no wind the ball's direction comes from the aim alone, and the kick toward (80,
		// 318) is expected to meet a blocker.
		canvas.windDirection = 0;
		GameHost.kick(canvas, 80, 318);
		assertFalse(canvas.isGoal);
		assertTrue("deflected by a blocker", canvas.ballDeviation == 6 || canvas.ballDeviation == 7);
	}

	@Test
	public void aMissedTargetAsksToTryAgainWhereYesReplaysTheLevelAndNoReturnsToTheMenu() {
		PenaltyKickCanvas canvas = GameHost.play();
		// A score of 5 is one short of level 1's target of 6, so the level ends in the try-again
		// prompt.
		endLevel(canvas, 5);
		assertEquals("try again", canvas.GM_DIREC_FIXING, canvas.MASTER_MODE);
		assertEquals(1, canvas.level);
		GameHost.tap(canvas, 30, 620);
		assertEquals(canvas.GM_RESET, canvas.MASTER_MODE);
		assertEquals(10, canvas.chances);
		assertEquals(0, canvas.SCORE);
		endLevel(canvas, 0);
		GameHost.tap(canvas, 330, 620);
		assertEquals(canvas.MENU, canvas.MASTER_MODE);
		assertEquals(canvas.MODE_MAIN_MENU, canvas.MENU_MODE);
	}

	@Test
	public void theHighestLevelCappedAtFourIsKeptForTheNextStartUntilReset() {
		PenaltyKickMidlet midlet = GameHost.menu("file").midlet;
		// The 6 is capped to 4, and the lower 2 after it leaves the kept highest level at 4.
		midlet.verifyScore(6);
		midlet.verifyScore(2);
		assertEquals(4, midlet.level);
		GameHost.tap(midlet.canvas, 300, 615);
		PenaltyKickMidlet again = GameHost.menu("file").midlet;
		assertEquals(4, again.level);
		again.resetHighScore();
		assertEquals(1, again.level);
		GameHost.tap(again.canvas, 300, 615);
		assertEquals(1, GameHost.start("file").level);
	}
}
