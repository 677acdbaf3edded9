/*
 * Turns sound and vibration off on the Options screen of a MIDlet using a file record store, and
 * checks the icons and settings. It then leaves through Back and Exit and expects a new start to
 * read both settings as 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The sound and vibration choices of the Options screen, kept across starts. */
public class OptionsTest {

	@Test
	public void soundAndVibrationTurnedOffStayOffAfterTheMIDletEndsAndStartsAgain() {
		PenaltyKickCanvas canvas = GameHost.menu("file");
		PenaltyKickMidlet midlet = canvas.midlet;
		GameHost.tap(canvas, 180, 420);
		assertEquals(canvas.MODE_SETTING, canvas.MENU_MODE);
		// Index 1 of imgSound is drawn while sound is on, index 0 once it is off.
		assertEquals(GameHost.colour(canvas.imgSound[1], 0, 0), GameHost.pixel(canvas, 100, 290));
		GameHost.tap(canvas, 180, 290);
		GameHost.tap(canvas, 180, 365);
		assertEquals(0, midlet.setting[0]);
		assertEquals(0, midlet.setting[1]);
		assertEquals(GameHost.colour(canvas.imgSound[0], 0, 0), GameHost.pixel(canvas, 100, 290));
		assertEquals(GameHost.colour(canvas.imgVibration[0], 0, 0), GameHost.pixel(canvas, 100, 365));
		GameHost.tap(canvas, 300, 615);
		GameHost.tap(canvas, 300, 615);
		assertNotSame("Exit ended the MIDlet", midlet, MIDletBridge.getCurrentMIDlet());

		PenaltyKickMidlet again = GameHost.start("file");
		assertEquals(0, again.setting[0]);
		assertEquals(0, again.setting[1]);
	}
}
