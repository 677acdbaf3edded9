/*
 * Taps Exit on the main menu and expects the game loop to stop, the menu background and the
 * MIDlet's canvas to be cleared, and the host to drop the MIDlet.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit on the main menu. */
public class ExitTest {

	@Test
	public void exitReleasesTheImagesStopsTheGameLoopAndEndsTheMIDlet() throws InterruptedException {
		PenaltyKickCanvas canvas = GameHost.menu("memory");
		PenaltyKickMidlet midlet = canvas.midlet;
		Thread loop = canvas.gameThread;
		GameHost.tap(canvas, 300, 615);
		// Waits at most 5 s, so a loop that never ends fails the next assertion instead of hanging
		// the test.
		loop.join(5000);
		assertFalse("the game loop ended", loop.isAlive());
		assertNull(canvas.imgMenuBg);
		assertNull(midlet.canvas);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
