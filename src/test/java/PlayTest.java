/*
 * Plays level 1 through pointer taps and keys: loading and the level banner, aiming, the power
 * meter and the flight, a goal and a miss with their sounds and vibration, and the star key's
 * point. Most checks wait on game fields, as the game loop acts on the input after the call
 * returns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** A new game, aiming, power and the kick, its result, and the cheat key. */
public class PlayTest {

	@Test
	public void newGameLoadsEveryImageThenTheLevelOneBannerStartsPlayOnATapInItsBox() {
		PenaltyKickCanvas canvas = GameHost.menu("memory");
		GameHost.tap(canvas, 180, 260);
		assertEquals(canvas.MODE_LOADING, canvas.MENU_MODE);
		GameHost.waitFor("the level banner", () -> canvas.MASTER_MODE == canvas.GM_SPEED_FIXING);
		// The banner mode can be reached before the keeper's last strip is loaded, so the check
		// waits for it.
		GameHost.waitFor("the keeper's last strip", () -> canvas.goli[6] != null);
		// Every Image field, and every element of each Image[] or Sprite[] field, must be loaded;
		// imgSplash is skipped, as StartTest expects it released once the menu shows. A private
		// field makes get throw IllegalAccessException, which fails the test.
		for (Field field : PenaltyKickCanvas.class.getDeclaredFields())
			if (!field.getName().equals("imgSplash"))
				try {
					Object value = field.get(canvas);
					if (field.getType() == Image.class)
						assertNotNull(field.getName(), value);
					else if (field.getType() == Image[].class || field.getType() == Sprite[].class)
						for (Object each : (Object[]) value)
							assertNotNull(field.getName(), each);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
		assertNotNull(canvas.midlet.imgHome);
		assertEquals(1, canvas.level);
		assertEquals(10, canvas.chances);
		GameHost.tap(canvas, 100, 100);
		assertEquals("a tap outside the box", canvas.GM_SPEED_FIXING, canvas.MASTER_MODE);
		GameHost.tap(canvas, 300, 200);
		GameHost.waitFor("play", () -> canvas.MASTER_MODE == canvas.GM_RESET);
	}

	@Test
	public void aimMovesFourDegreesATapOrKeyWithinItsRangeAndDragSetsIt() {
		PenaltyKickCanvas canvas = GameHost.play();
		assertTrue(canvas.windPower >= 4 && canvas.windPower <= 14);
		assertTrue(canvas.windDirection >= -1 && canvas.windDirection <= 1);
		GameHost.tap(canvas, 40, 300);
		// Each left-side tap turns the aim 4 degrees from 270; two right-side taps then take it
		// from 266 to 274.
		GameHost.waitFor("aim left", () -> canvas.angle == 266);
		assertTrue("the pointer follows", canvas.pointerX < 180);
		GameHost.tap(canvas, 320, 300);
		GameHost.tap(canvas, 320, 300);
		GameHost.waitFor("aim right", () -> canvas.angle == 274);
		assertTrue(canvas.pointerX > 180);
		canvas.keyPressed(canvas.getKeyCode(Canvas.LEFT));
		GameHost.waitFor("the left arrow", () -> canvas.angle == 270);
		for (int press = 0; press < 13; press++) {
			canvas.keyPressed('4');
			// Waits until the loop has taken each key, so no press is lost to the next.
			GameHost.waitFor("a key read", () -> canvas.KEY_PRESSED == canvas.KEY_NONE);
		}
		// Thirteen presses would reach 270 - 52 = 218, but the angle stops at 222; 26 presses from
		// there would reach 326 and stop at 318.
		assertEquals(222, canvas.angle);
		for (int press = 0; press < 26; press++) {
			canvas.keyPressed('6');
			GameHost.waitFor("a key read", () -> canvas.KEY_PRESSED == canvas.KEY_NONE);
		}
		assertEquals(318, canvas.angle);
		canvas.pointerDragged(180, 0);
		// A drag sets the angle from (180, 532) toward the pointer; straight up gives 270, as
		// Math3D.angle(180, 532, 180, 0) does in MathTest.
		assertEquals(270, canvas.angle);
		assertEquals(180, canvas.pointerX);
		canvas.pointerDragged(360, 400);
		assertEquals(321, canvas.angle);
		canvas.pointerDragged(0, 532);
		// Dead left would be 180 degrees; the angle stops at 222, the lower end the keys reach.
		assertEquals(222, canvas.angle);
	}

	@Test
	public void powerSweepsAndTheKickFliesWithTheWindToAResult() {
		PenaltyKickCanvas canvas = GameHost.play();
		int angle = canvas.angle;
		canvas.keyPressed('5');
		GameHost.waitFor("the power meter", () -> canvas.GAME_MODE == canvas.GM_SPEED_FIXING);
		GameHost.waitFor("no power", () -> canvas.speed == 0);
		GameHost.waitFor("full power", () -> canvas.speed == 11);
		canvas.keyPressed('5');
		GameHost.waitFor("the run-up", () -> canvas.GAME_MODE >= canvas.GM_MOVEPLAYER);
		// Wind shifts the direction by windDirection times windPower: an aim of 270 with direction
		// 1 and power 10 gives 360 - 270 - 10 = 80.
		assertEquals(360 - angle - canvas.windDirection * canvas.windPower, canvas.ballDirection);
		GameHost.waitFor("the flight", () -> canvas.vec_ball.element[2] > 230);
		GameHost.waitFor("the result", () -> canvas.GAME_MODE == canvas.GM_RESULT);
	}

	@Test
	public void aGoalRaisesTheScoreWithCrowdAndVibrationAMissDoesNotAndFireSpendsAChance() {
		PenaltyKickCanvas canvas = GameHost.play();
		PenaltyKickMidlet midlet = canvas.midlet;
		List<String> crowd = GameHost.events(midlet.mp1);
		// With goalPossiblity at 0, the test expects a kick straight up the middle to score.
		canvas.goalPossiblity = 0;
		String printed = GameHost.printed(() -> GameHost.kick(canvas, 180, 0));
		assertTrue(canvas.isGoal);
		assertEquals(1, canvas.SCORE);
		assertTrue("vibration", printed.contains("startVibra"));
		GameHost.waitFor("the crowd sound", () -> crowd.contains("endOfMedia"));
		GameHost.fire(canvas, canvas.GM_RESET);
		GameHost.waitFor("the next kick", () -> canvas.GAME_MODE == canvas.GM_RESET);
		// The fire after the result spent one of the 10 chances.
		assertEquals(9, canvas.chances);
		assertNull("the crowd is stopped", midlet.mp1);

		List<String> miss = GameHost.events(midlet.mp2);
		GameHost.kick(canvas, 0, 532);
		assertFalse(canvas.isGoal);
		assertEquals(1, canvas.SCORE);
		GameHost.waitFor("the miss sound", () -> miss.contains("endOfMedia"));
	}

	@Test
	public void theStarKeyAddsAPoint() {
		PenaltyKickCanvas canvas = GameHost.play();
		canvas.keyPressed('*');
		assertEquals(1, canvas.SCORE);
	}
}
