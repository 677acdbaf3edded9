/*
 * Pauses play by the home icon, by soft key -7 and by showing another screen, and resumes by soft
 * key -6 or the resume row. It also checks the pause rows for sound, vibration and the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Form;

import org.junit.Test;

/** Pause during play, by the home icon, the soft keys or the host hiding the canvas. */
public class PauseTest {

	@Test
	public void theHomeIconAndTheSoftKeysPauseAndResumeAndThePauseRowsAct() {
		PenaltyKickCanvas canvas = GameHost.play();
		PenaltyKickMidlet midlet = canvas.midlet;
		GameHost.tap(canvas, 300, 50);
		assertEquals("paused", canvas.GM_WEATHER_FIXING, canvas.MASTER_MODE);
		// Each tap on this row flips the sound setting, from 1 to 0 and back.
		GameHost.tap(canvas, 180, 340);
		assertEquals(0, midlet.setting[0]);
		GameHost.tap(canvas, 180, 340);
		assertEquals(1, midlet.setting[0]);
		GameHost.tap(canvas, 180, 400);
		assertEquals(0, midlet.setting[1]);
		GameHost.tap(canvas, 180, 230);
		assertEquals("resumed", canvas.GM_RESET, canvas.MASTER_MODE);
		canvas.keyPressed(-7);
		assertEquals(canvas.GM_WEATHER_FIXING, canvas.MASTER_MODE);
		canvas.keyPressed(-6);
		assertEquals(canvas.GM_RESET, canvas.MASTER_MODE);
		canvas.keyPressed(-7);
		GameHost.tap(canvas, 180, 290);
		assertEquals(canvas.MENU, canvas.MASTER_MODE);
		// The menu mode is set before its buttons exist, so the test waits for both.
		GameHost.waitForMenu(canvas);
	}

	@Test
	public void hidingTheCanvasDuringPlayPausesAndStopsTheSounds() {
		PenaltyKickCanvas canvas = GameHost.play();
		PenaltyKickMidlet midlet = canvas.midlet;
		midlet.disp.setCurrent(new Form("call"));
		// The pause is not yet in place when setCurrent returns, so the test polls for it.
		GameHost.waitFor("the pause overlay", () -> canvas.MASTER_MODE == canvas.GM_WEATHER_FIXING);
		assertNull(midlet.mp);
		assertNull(midlet.mp1);
		assertNull(midlet.mp2);
	}
}
