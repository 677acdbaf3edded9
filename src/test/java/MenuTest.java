/*
 * Drives the main menu with pointer events and checks which screen each tap opens and that Back
 * returns to the menu. What is drawn is checked by comparing single painted pixels with the first
 * pixel of the button, font and logo images.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The main menu's buttons, the help and the about screens. */
public class MenuTest {

	@Test
	public void aButtonShowsItsPressedImageAndOpensItsScreenOnlyOnARelease() {
		PenaltyKickCanvas canvas = GameHost.menu("memory");
		canvas.pointerPressed(180, 340);
		// The release lands off the Help button, and Button.isReleased counts only a release
		// inside the button that was held.
		canvas.pointerReleased(180, 600);
		assertEquals("a press on Help that slides off opens nothing", canvas.MODE_MAIN_MENU, canvas.MENU_MODE);
		canvas.pointerPressed(180, 260);
		// While New Game is held, its pressed image is painted, and Help, not held, keeps its
		// normal one.
		assertEquals(GameHost.colour(canvas.buttonNewGame.pressed, 0, 0), GameHost.pixel(canvas, 180, 260));
		assertEquals(GameHost.colour(canvas.buttonHelp.normal, 0, 0), GameHost.pixel(canvas, 180, 340));
		canvas.pointerReleased(180, 260);
		assertEquals(canvas.MODE_LOADING, canvas.MENU_MODE);
	}

	@Test
	public void onALargerDisplayATapOpensTheButtonDrawnUnderIt() {
		PenaltyKickCanvas canvas = GameHost.menu("memory");
		// The display grows by 120 across and 160 down, and New Game is expected 60 right and 80
		// down, half of each.
		canvas.sizeChanged(480, 800);
		GameHost.tap(canvas, 180 + 60, 260 + 80);
		assertEquals("New Game, drawn 60 right and 80 down", canvas.MODE_LOADING, canvas.MENU_MODE);
	}

	@Test
	public void helpDrawsItsTextInTheBitmapFontAndBackReturns() {
		PenaltyKickCanvas canvas = GameHost.menu("memory");
		GameHost.tap(canvas, 180, 340);
		assertEquals(canvas.MODE_HELP, canvas.MENU_MODE);
		assertEquals("the first glyph", GameHost.colour(PenaltyKickCanvas.font, 0, 0), GameHost.pixel(canvas, 11, 161));
		GameHost.tap(canvas, 300, 615);
		assertEquals(canvas.MODE_MAIN_MENU, canvas.MENU_MODE);
	}

	@Test
	public void aboutDrawsTheVersionAndTheLogoAndBackReturns() {
		PenaltyKickCanvas canvas = GameHost.menu("memory");
		GameHost.tap(canvas, 180, 500);
		assertEquals(canvas.MODE_ABOUT, canvas.MENU_MODE);
		assertEquals("Version 1.0", GameHost.colour(PenaltyKickCanvas.font, 0, 0), GameHost.pixel(canvas, 125, 181));
		assertEquals("the logo", GameHost.colour(canvas.imgLogo, 0, 0), GameHost.pixel(canvas, 180, 370));
		GameHost.tap(canvas, 300, 615);
		assertEquals(canvas.MODE_MAIN_MENU, canvas.MENU_MODE);
	}
}
