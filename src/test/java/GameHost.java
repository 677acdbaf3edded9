/*
 * Test helper: starts the real MIDlet in MicroEmulator without a window, with the host settings
 * that pom.xml hands to every test JVM as README.md does, and drives its canvas as a player does.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameHost {

	static {
		// Record stores kept in files go to a new home of this test JVM's own.
		try {
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Starts the MIDlet by class name as the host does and waits for its game loop; rms is
	 * "memory" for a new record store, or "file" for one that lasts to the next start.
	 */
	static PenaltyKickMidlet start(String rms) {
		Object before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] { "--resizableDevice", "360", "640", "--appclassloader", "system",
				"--rms", rms, "PenaltyKickMidlet" });
		waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() != before
				&& MIDletBridge.getCurrentMIDlet() instanceof PenaltyKickMidlet
				&& ((PenaltyKickMidlet) MIDletBridge.getCurrentMIDlet()).canvas.gameThread != null);
		return (PenaltyKickMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the MIDlet and waits past the logo and splash for the main menu. */
	static PenaltyKickCanvas menu(String rms) {
		PenaltyKickCanvas canvas = start(rms).canvas;
		waitForMenu(canvas);
		return canvas;
	}

	/** The menu mode is set before its buttons are built: waits for both. */
	static void waitForMenu(PenaltyKickCanvas canvas) {
		waitFor("the main menu", () -> canvas.MENU_MODE == canvas.MODE_MAIN_MENU && canvas.buttonExit != null);
	}

	/** New Game from the menu, then a tap in the level banner's box: play, aiming. */
	static PenaltyKickCanvas play() {
		PenaltyKickCanvas canvas = menu("memory");
		tap(canvas, 180, 260);
		waitFor("the level banner", () -> canvas.MASTER_MODE == canvas.GM_SPEED_FIXING);
		closeBanner(canvas);
		aim(canvas);
		return canvas;
	}

	/** A tap in the level banner's box, then play. */
	static void closeBanner(PenaltyKickCanvas canvas) {
		tap(canvas, 300, 200);
		waitFor("play", () -> canvas.MASTER_MODE == canvas.GM_RESET);
	}

	/**
	 * The tap that leaves the level banner may already have started aiming, as the loop reads the
	 * fire it holds; otherwise fire starts it.
	 */
	static void aim(PenaltyKickCanvas canvas) {
		if (canvas.GAME_MODE == canvas.GM_RESET)
			fire(canvas, canvas.GM_DIREC_FIXING);
	}

	/**
	 * Fires at the given aim with the least power, 0 or 1, as the meter falls, so the ball stays
	 * low, and waits for the result.
	 */
	static void kick(PenaltyKickCanvas canvas, int aimX, int aimY) {
		aim(canvas);
		canvas.pointerDragged(aimX, aimY);
		fire(canvas, canvas.GM_SPEED_FIXING);
		waitFor("the meter rising", () -> canvas.speed == 2);
		waitFor("the meter falling", () -> canvas.speed == 1);
		fire(canvas, canvas.GM_MOVEPLAYER);
		waitFor("the result", () -> canvas.GAME_MODE == canvas.GM_RESULT);
	}

	/** Fire as a tap below the arc, until the kick reaches the given phase. */
	static void fire(PenaltyKickCanvas canvas, byte phase) {
		tap(canvas, 180, 600);
		waitFor("kick phase " + phase, () -> canvas.GAME_MODE >= phase);
	}

	/** A finger's tap: held about 100 ms, as a person does, so the 30 ms loop sees it. */
	static void tap(PenaltyKickCanvas canvas, int x, int y) {
		canvas.pointerPressed(x, y);
		sleep(100);
		canvas.pointerReleased(x, y);
	}

	/** The events a player reports from now on: a sampled player reports endOfMedia once played. */
	static List<String> events(Player player) {
		List<String> events = new CopyOnWriteArrayList<>();
		player.addPlayerListener((source, event, data) -> events.add(event));
		return events;
	}

	/** What the game prints while the action runs, such as the vibration stand-in's line. */
	static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** The colour the canvas paints at (x, y) of the 360x640 screen. */
	static int pixel(PenaltyKickCanvas canvas, int x, int y) {
		Image screen = Image.createImage(360, 640);
		canvas.paint(screen.getGraphics());
		return colour(screen, x, y);
	}

	static int colour(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Polls the condition every 10 ms and fails after 10 s. */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			sleep(10);
		}
	}
}
