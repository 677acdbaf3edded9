/*
 * Starts the MIDlet with an in-memory record store and follows it from the splash to the main
 * menu. Along the way it checks which images are loaded or released and that a new SCORE store
 * reads level 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The host starts the MIDlet, which shows its logo and splash, then the main menu. */
public class StartTest {

	@Test
	public void startShowsTheSplashThenTheMainMenuWithItsImagesAndTheStoredLevel() {
		PenaltyKickMidlet midlet = GameHost.start("memory");
		PenaltyKickCanvas canvas = midlet.canvas;
		assertEquals(canvas.MENU, canvas.MASTER_MODE);
		assertEquals(canvas.MODE_SPLASH, canvas.MENU_MODE);
		assertNotNull(canvas.imgLogo);
		assertNotNull(PenaltyKickCanvas.font);
		// Both counters advance while the splash shows; the test waits for counter above 40 and
		// loadingCounter at 20 or more.
		GameHost.waitFor("the LOADING dots", () -> canvas.counter > 40 && canvas.loadingCounter >= 20);
		GameHost.waitForMenu(canvas);
		assertNull("the splash is released", canvas.imgSplash);
		for (Button button : new Button[] { canvas.buttonNewGame, canvas.buttonHelp, canvas.buttonOption,
				canvas.buttonAbout, canvas.buttonBack, canvas.buttonExit })
			assertNotNull(button);
		assertNotNull(canvas.imgMenuBg);
		assertNotNull(midlet.imgHome);
		assertEquals("level read from a new SCORE store", 1, midlet.level);
	}
}
