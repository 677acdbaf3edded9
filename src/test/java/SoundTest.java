/*
 * Stops and restarts each of the MIDlet's three players under both sound settings, and checks that
 * vibrate prints the DeviceControl call only with vibration on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** The sound and vibration calls the game makes, and their settings. */
public class SoundTest {

	/**
	 * 0 gives mp, 1 gives mp1, and any other number gives mp2.
	 */
	static Player player(PenaltyKickMidlet midlet, int no) {
		return no == 0 ? midlet.mp : no == 1 ? midlet.mp1 : midlet.mp2;
	}

	@Test
	public void aPlayerStartsOnlyWithSoundOnAStoppedOneIsRebuiltAndVibrationOnlyWhenOn() {
		PenaltyKickMidlet midlet = GameHost.menu("memory").midlet;
		for (int no = 0; no <= 2; no++) {
			Player first = player(midlet, no);
			midlet.stopPlayer(no);
			// stopPlayer closes the player whatever its state and clears the field, so startPlayer
			// must build a new one.
			assertEquals("closed, started or not", Player.CLOSED, first.getState());
			assertNull(player(midlet, no));
			midlet.setting[0] = 0;
			midlet.startPlayer(no);
			assertNull("sound off", player(midlet, no));
			midlet.setting[0] = 1;
			midlet.startPlayer(no);
			assertNotNull("rebuilt", player(midlet, no));
			assertNotSame(first, player(midlet, no));
		}

		midlet.setting[1] = 0;
		assertFalse(GameHost.printed(midlet::vibrate).contains("startVibra"));
		midlet.setting[1] = 1;
		// The printed line is the only sign of the vibration, with 100 and 1000 as its frequency
		// and duration.
		assertTrue(GameHost.printed(midlet::vibrate).contains("DeviceControl.startVibra(100, 1000)"));
	}
}
