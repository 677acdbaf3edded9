/*
 * Runs a penalty-kick game on a fixed 360x640 logical screen, which is centred on the real display
 * through TX and TY. One worker thread executes run() about every 30 ms. Each pass advances the
 * screen MASTER_MODE selects, steps the kick state machine held in GAME_MODE, and calls repaint();
 * paint() then draws from the same shared fields, so the mode bytes, ball and keeper vectors and
 * counters are the contract between the two. Key and touch callbacks only set KEY_PRESSED or
 * switch modes, and run() consumes the key on its next frame. A kick passes through resetMode() in
 * order: aim, power, run-up and flight, then a deflection, a drop into the net or straight to the
 * result, with world positions projected to the screen by the transformTo methods.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class PenaltyKickCanvas extends GameCanvas implements Runnable {

	public PenaltyKickMidlet midlet;
	public int WIDTH, HEIGHT, GAME_WIDTH, GAME_HEIGHT, TX, TY;
	/**
	 * MASTER_MODE reuses the GM_* byte values as screen ids rather than kick phases: paint draws 0
	 * as play, 1 as the pause overlay, 2 as the try-again prompt with yes and no, 3 as the level
	 * banner, 4 as game over, and MENU (20) hands drawing and input to MENU_MODE.
	 */
	public byte MASTER_MODE = 0;									// this is master mode of game
	public byte MENU_MODE = 0;										// this is menu mode for the menu loops
	public byte GAME_MODE = 1;										// this is game mode for the game loops
	/**
	 * Kick phases stored in GAME_MODE and entered through resetMode(); GM_WEATHER_FIXING is set
	 * only by gotoNewGame, as a parked value while the level banner shows.
	 */
	public final byte GM_RESET = 0;
	public final byte GM_WEATHER_FIXING = 1;
	public final byte GM_DIREC_FIXING = 2;
	public final byte GM_SPEED_FIXING = 3;
	public final byte GM_MOVEPLAYER = 4;
	public final byte GM_BALLMOVE = 5;
	public final byte GM_BALLDEVIATE = 6;
	public final byte GM_BALLFALLING = 7;
	public final byte GM_RESULT = 8;
	public final byte MENU = 20;
	// Main menu modes 
	public final byte MODE_SPLASH = 0,
    MODE_MAIN_MENU = 1,
    MODE_HELP = 2,
    MODE_SETTING = 3,
    MODE_ABOUT = 4,
    MODE_LOADING = 5;

	/**
	 * Holds the last key action until run() reads it; run() sets it back to KEY_NONE when it
	 * consumes a press, and keyReleased and pointerReleased clear it as well.
	 */
	public byte KEY_PRESSED = 0;
	public final byte KEY_NONE = 0, KEY_UP = 1, KEY_DOWN = 2, KEY_LEFT = 3, KEY_RIGHT = 4, KEY_FIRE = 5;
	/**
	 * Raw key codes of the left and right soft keys, matched directly in keyPressed before any
	 * game-action mapping.
	 */
	public int SOFT_KEY_LEFT = -6, SOFT_KEY_RIGHT = -7;
	public Thread gameThread;
	public Graphics g;

	/**
	 * startTime and duration time each pass of run() so the loop can sleep out the rest of a 30 ms
	 * frame.
	 */
	public long startTime, duration;
	public Random rand;
	public Image bottom, goal1, arrow, number, windpower, powerImg, goalpost,
			ball, shadow1, shadow2, arc, pointer, scoreboard, player, ads,
			blocker, ground_stadium, imgWind_Defalut, imgWind_Selection, imgPower_Defalut,
			imgPower_Selection, tagain, press5, sbfont, gover, imgLevel_Box, imgLevel_Target,
			imgLevelNum, goal2,imgYes,imgNo;
	public Sprite[] goli;
	/**
	 * eX, eY and eZ are subtracted from every world point before the two rotations, and D is the
	 * value passed to perspective(); vertAngle and horAngle are applied to the matrices once in
	 * the constructor, so changing them later has no effect unless the matrices are rebuilt.
	 */
	public int eX, eY, eZ, D = 250, vertAngle = -14, horAngle = 0;
	public Matrix vertMatrix, horMatrix;
	/**
	 * Each pair keeps world coordinates in the first vector and the projected screen position in
	 * the second (vec_ball1, gkeeper1, pBlocker1); the transformTo methods rebuild the second from
	 * the first, and paint and the hit tests read the projected one. gkState also moves gkeeper1 x
	 * directly, which the next transformToGK overwrites.
	 */
	public Vector3D vec_ball, vec_ball1, gkeeper, gkeeper1;
	public Vector3D pBlocker[], pBlocker1[];
	/**
	 * Shared flight state: OX, OY, OZ are the origin of the current path segment, ballCount the
	 * distance travelled along it, length its total and radius its arc height. frame and goalCount
	 * drive the keeper animation chosen by gkAction, pFrame indexes the kicker strip with 11
	 * meaning hidden, and tempCounter is reused as timer, power oscillator or saved level
	 * depending on the mode.
	 */
	public int frame, goalCount, gkAction, randGoal,
			ballFrame, OX, OY, OZ, ballCount, radius, speed = -1, windPower = -1,
			windDirection, ballDirection, tempDirection, tempCounter, length, pointerX,
			pointerY, angle = 270, devHeight, newHeight, playerX = 148, playerY = 575,
			pFrame = 11, pCounter, SCORE = 0, noofMoves, level, chances = 0, goliAngle, bFrame, adX;

	/**
	 * Set when the ball enters the net; GM_RESULT uses it to choose the sound and the goal1 or
	 * goal2 banner.
	 */
	public boolean isGoal = false;
	/**
	 * Selects the path after contact: 0 reverses depth so the ball comes back, 1 climbs higher, 2
	 * and 3 turn off the goal frame, 4 and 5 move sideways only, 6 and 7 turn off a blocker, and 8
	 * keeps the ball with the keeper for a few frames.
	 */
	public byte ballDeviation;
	/**
	 * 0 makes the keeper dive with action 3 and skips the save and blocker checks; it is set in
	 * GM_MOVEPLAYER on some chance counts and returns to -1 on a goal or in gotoNewGame.
	 */
	byte goalPossiblity = -1;
	int dragX = 0;
	Image imgBand, imgResume, imgMenu, imgSound[], imgVibration[];
	Image imgMenuBg, imgSplash, imgLogo;
	public static Image font;
    int counter;
    String helpString = null;

	// width of each glyph in the bitmap font, indexed by character code - 33
	public static final byte[] fontWidth = {
			3, 6, 12, 10, 15, 12, 3, 6, 6, 6, 11, 3, 6, 3, 7, 9, 6, 9, 9, 10, 9, 9, 9,
			9, 9, 3, 3, 9, 10, 10, 9, 18, 12, 11, 12, 12, 11, 10, 13, 12, 3, 8, 12, 9, 14, 12, 13, 11, 13, 13, 11, 11,
			12, 12, 18, 12, 13, 11, 5, 7, 5, 8, 11, 4, 9, 9, 8, 9, 9, 7, 9, 9, 3, 5, 9, 3, 13, 9, 9, 9, 9, 6, 8, 5, 9,
			10, 14, 9, 10, 9, 7, 3, 7, 11, 0, 0, 3, 6, 12, 10, 15, 12, 3, 6, 6, 6, 11, 3, 6, 3, 7, 9, 6, 9, 9, 10, 9, 9,
			9, 9, 9, 3, 3, 9, 10, 10, 9, 18, 12, 11, 12, 12, 11, 10, 13, 12, 3, 8, 12, 9, 14, 12, 13, 11, 13, 13, 11,
			11, 12, 12, 18, 12, 13, 11, 5, 7, 5, 8, 11, 4, 9, 9, 8, 9, 9, 7, 9, 9, 3, 5, 9, 3, 13, 9, 9, 9, 9, 6, 8, 5,
			9, 10, 14, 9, 10, 9, 7, 3, 7, 11, 0, 0 };

	/**
	 * Built lazily the first time resetMenuMode enters MODE_MAIN_MENU, then reused.
	 */
	Button buttonNewGame, buttonOption, buttonAbout, buttonHelp, buttonBack, buttonExit;



	/**
	 * Fixes the logical playfield at 360x640 with TX and TY at 0 until sizeChanged reports the
	 * real display. Only the logo, splash and font are loaded here, synchronously, since the
	 * splash screen paints them on its first frames while loadImage's thread is still running; a
	 * failed load is swallowed and leaves that image null.
	 */
	public PenaltyKickCanvas(PenaltyKickMidlet midlet, int clevel) {
		super(false);
		this.setFullScreenMode(true);
		this.midlet = midlet;
		level = clevel;
		rand = new Random();

		GAME_WIDTH = 360;
		GAME_HEIGHT = 640;
		WIDTH = GAME_WIDTH;
		HEIGHT = GAME_HEIGHT;
		// playerY becomes 590 here; gotoNewGame later sets it back to 575.
		playerY = GAME_HEIGHT - 50;
		TX = 0;
		TY = 0;
		// The ball starts at x 180, height 1 and depth 230; the keeper at depth 840 until
		// settingChars moves it to 850.
		vec_ball = new Vector3D(GAME_WIDTH>>1, 1, 230);
		vec_ball1 = new Vector3D(GAME_WIDTH>>1, 1, 230);
		gkeeper = new Vector3D(GAME_WIDTH>>1, 1, 840);
		gkeeper1 = new Vector3D(GAME_WIDTH>>1, 1, 840);
		
		eX = GAME_WIDTH>>1;
		eY = GAME_HEIGHT>>1;
		eZ = 0;
		vertMatrix = new Matrix();
		horMatrix = new Matrix();

		// The matrices are rotated once here and multiplied into every projected point afterwards.
		vertMatrix.rotatex(vertAngle);
		horMatrix.rotatey(horAngle);

		try {
			imgLogo = Image.createImage("/res/logo.png");
			imgSplash = Image.createImage("/res/splash.png");
			font = Image.createImage("/res/font0.png");

		} catch (Exception e) {
		}

		// Starts on the splash; levelCheck with SCORE 0 keeps the level and fills chances as 5 + 5
		// * level.
		MASTER_MODE = MENU;
		resetMenuMode(MODE_SPLASH);
		loadImage();
		levelCheck();
		settingChars();
		tempCounter = 300;

	}

	// ********************GAME THREAD METHODS**************************************************************

	public void startThread() {
		// run() loops while gameThread refers to the running thread, so assigning another Thread
		// or null stops the old loop after its current frame; paint draws nothing until this has
		// been called.
		gameThread = new Thread(this);
		gameThread.start();
	}

	/**
	 * Drops image references so the garbage collector can reclaim them, then requests a collection
	 * and pauses 20 ms. imgVibration and imgSound are indexed directly, so if they were never
	 * created the NullPointerException ends the try early and the fields after them keep their
	 * images.
	 */
	public void clean() {
		try {
			bottom = null;
			goal1 = null;
			arrow = null;
			number = null;
			windpower = null;
			powerImg = null;
			goalpost = null;
			ball = null;
			shadow1 = null;
			shadow2 = null;
			arc = null;
			pointer = null;
			scoreboard = null;

			player = null;
			ads = null;
			blocker = null;
			if (goli != null)
				for (byte i = 0; i < goli.length; i++) {
					if (goli[i] != null)
						goli[i] = null;
				}
			goli = null;
			tagain = null;
			press5 = null;
			sbfont = null;
			gover = null;

			imgMenuBg = null;
			ground_stadium = null;
			imgVibration[0] = null;
			imgVibration[1] = null;
			imgSound[0] = null;
			imgSound[1] = null;
			imgResume = null;
			imgMenu = null;

		} catch (Exception e) {
		}
		System.gc();
		try {
			Thread.sleep(20);
		} catch (Exception e) {
		}
	}

	/**
	 * Loads menu and playfield images on a separate thread so the splash can animate meanwhile.
	 * isLoaded is set after the try/catch, so it turns true even when a resource fails, and that
	 * image and every one after it in the list stay null.
	 */
	public void loadImage() {
		Thread loadThread = new Thread(new Runnable() {

			public void run() {

				try {
					imgMenuBg = Image.createImage("/res/mainMenu.png");
					ground_stadium = Image.createImage("/penalty kick/ground_stadium.png");
					bottom=Image.createImage("/penalty kick/bottom.png");
					powerImg=Image.createImage("/penalty kick/power.png");
					windpower=Image.createImage("/penalty kick/windpower.png");
					arrow=Image.createImage("/penalty kick/arrow.png");
					number=Image.createImage("/penalty kick/numbers.png");
					goal1 = Image.createImage("/penalty kick/goal.png");
					goal2 = Image.createImage("/penalty kick/goal1.png");
					shadow1 = Image.createImage("/penalty kick/shadow1.png");
					shadow2 = Image.createImage("/penalty kick/shadow2.png");
					arc = Image.createImage("/penalty kick/arc.png");
					pointer = Image.createImage("/penalty kick/pointer.png");
					blocker = Image.createImage("/penalty kick/blocker.png");
					ads = Image.createImage("/penalty kick/ads.png");
					press5 = Image.createImage("/penalty kick/press5.png");
					sbfont = Image.createImage("/penalty kick/sbfont.png");
					tagain = Image.createImage("/penalty kick/tagain.png");
					gover = Image.createImage("/penalty kick/gover.png");
					imgWind_Defalut = Image.createImage("/penalty kick/wind_default.png");
					imgWind_Selection = Image.createImage("/penalty kick/wind-selection.png");
					imgPower_Defalut = Image.createImage("/penalty kick/power_defalult.png");
					imgPower_Selection = Image.createImage("/penalty kick/power_selection.png");
					imgLevel_Target = Image.createImage("/penalty kick/level_target.png");
					imgLevelNum = Image.createImage("/penalty kick/level-num.png");
					imgYes=Image.createImage("/penalty kick/yes.png");
					imgNo=Image.createImage("/penalty kick/No.png");
					imgBand = Image.createImage("/res/band.png");
					imgResume = Image.createImage("/res/resume.png");
					imgMenu = Image.createImage("/res/menu.png");

					imgSound = new Image[2];
					imgSound[0] = Image.createImage("/res/sound0.png");
					imgSound[1] = Image.createImage("/res/sound1.png");

					imgVibration = new Image[2];
					imgVibration[0] = Image.createImage("/res/vibration0.png");
					imgVibration[1] = Image.createImage("/res/vibration1.png");


				}

				catch (Exception e) {
					e.printStackTrace();
				}
				isLoaded = true;
			}
		});
		loadThread.start();

	}

	/**
	 * Loads the images used only during play on a background thread. isLoaded is cleared first so
	 * MODE_LOADING waits for this thread rather than the earlier loadImage result; exceptions are
	 * swallowed and isLoaded is true when the thread ends.
	 */
	public void loadGameImage() {
    	isLoaded=false;
        Thread loadThread = new Thread(new Runnable() {
            public void run() {
                try {
                	player = Image.createImage("/penalty kick/player.png");
        			// One Sprite per gkAction value 0..6; drawGoli indexes the array by gkAction.
        			goli = new Sprite[7];
        			goli[0] = new Sprite(Image.createImage("/penalty kick/goli0.png"));
        			imgLevel_Box = Image.createImage("/penalty kick/level-box.png");
        			scoreboard = Image.createImage("/penalty kick/scoreboard.png");
        			goalpost = Image.createImage("/penalty kick/newgoalp.png");
        			ball = Image.createImage("/penalty kick/ball.png");
					goli[1] = new Sprite(Image.createImage("/penalty kick/goli1.png"));
        			goli[2] = new Sprite(Image.createImage("/penalty kick/goli2.png"));
        			goli[3] = new Sprite(Image.createImage("/penalty kick/goli3.png"));
        			goli[4] = new Sprite(Image.createImage("/penalty kick/goli4.png"));
        			goli[5] = new Sprite(Image.createImage("/penalty kick/goli5.png"));
        			goli[6] = new Sprite(Image.createImage("/penalty kick/goli6.png"));
                } catch (Exception e) {
                }
                isLoaded = true;
            }
        });
        loadThread.start();
    }
	
	/**
	 * Switches MENU_MODE and runs that mode's setup: the main-menu buttons and the help text are
	 * built on first entry and reused, and MODE_LOADING starts the game-image loader.
	 */
	public void resetMenuMode(byte mode) {
        MENU_MODE = mode;
        if (MENU_MODE == MODE_MAIN_MENU) {
            if (buttonNewGame == null) {
                try {
                    Image tempImage = Image.createImage("/res/menutext1.png");
                    Image tempImage1 = Image.createImage("/res/menutextS1.png");
                    // GAME_WIDTH - w >> 1 parses as (GAME_WIDTH - w) >> 1 because subtraction
                    // binds tighter than shift, which centres the button: a 200-pixel image lands
                    // at x 80. The four items sit 80 pixels apart from y 230.
                    buttonNewGame = new Button(GAME_WIDTH - tempImage.getWidth() >> 1, 230, tempImage, tempImage1);

                    tempImage = Image.createImage("/res/menutext2.png");
                    tempImage1 = Image.createImage("/res/menutextS2.png");
                    buttonHelp = new Button(GAME_WIDTH - tempImage.getWidth() >> 1, 310, tempImage, tempImage1);

                    tempImage = Image.createImage("/res/menutext3.png");
                    tempImage1 = Image.createImage("/res/menutextS3.png");
                    buttonOption = new Button(GAME_WIDTH - tempImage.getWidth() >> 1, 390, tempImage, tempImage1);

                    tempImage = Image.createImage("/res/menutext4.png");
                    tempImage1 = Image.createImage("/res/menutextS4.png");
                    buttonAbout = new Button(GAME_WIDTH - tempImage.getWidth() >> 1, 470, tempImage, tempImage1);

                    tempImage = Image.createImage("/res/back.png");
                    // Back and Exit share the bottom-right slot (265, 595); paint shows Exit on
                    // the main menu and Back on the other menu screens.
                    buttonBack = new Button(GAME_WIDTH - 95, GAME_HEIGHT - 45, tempImage, null);

                    tempImage = Image.createImage("/res/exit.png");
                    buttonExit = new Button(GAME_WIDTH - 95, GAME_HEIGHT - 45, tempImage, null);

                    tempImage = null;
                    tempImage1 = null;
                } catch (Exception e) {
                }
            }
        } else if (MENU_MODE == MODE_HELP) {
            // Built once; drawString moves down 25 pixels at each newline character.
            if (helpString == null) {
                helpString = 
                		"Touch to the left or right of the\n"
                		+ "arc to determine the direction.\n"
                		+ "The blue bar on the left below\n"
                		+ "shows the current wind direction\n"
                		+ "and strength. This has influence\n"
                		+ "on the direction of flight of the\n"
                		+ "ball.\n\n"
                		+ "Touch the screen to select the\n"
                		+ "shooting power and shoot the\n"
                		+ "ball.\n\n"
                		+ "Avoid the goal keeper and\n"
                		+ "reach the target in the given\n"
                		+ "number of balls.";
               
            }
        } else if (MENU_MODE == MODE_LOADING) {
        	  // run() continues to gotoNewGame once counter passes 30 and isLoaded is true.
        	  loadGameImage();
        }
    }
	
	/**
	 * Enters a kick phase and prepares its state. The blocks depend on values left by earlier
	 * phases, such as angle from aiming and speed from the power meter, so run() must call them in
	 * phase order.
	 */
	public void resetMode(byte mode){
		GAME_MODE=mode;
		if (GAME_MODE == GM_RESET) {
			// Puts the ball back on the spot and clears all flight and animation state; pFrame 11
			// hides the kicker until the next run-up.
			vec_ball.set_element(GAME_WIDTH>>1, 1, 230);
			vec_ball1.set_element(GAME_WIDTH>>1, 1, 230);
			OX = vec_ball.element[0]; OY = vec_ball.element[1];	OZ = vec_ball.element[2];
			ballFrame = 0; ballCount = 0; speed = -1; windPower = -1;
			windDirection = 0; tempCounter = 0; ballDeviation = 5;
			isGoal=false; newHeight = 0; gkAction = 0; frame = 0;
			tempDirection = 0; pFrame = 11; noofMoves = 0; goalCount = 0; bFrame = 0;
			// Runs when the last chance is used: tempCounter briefly holds the old level so a
			// promotion by levelCheck can be seen. A promotion shows the level banner (MASTER_MODE
			// 3), reaching level 5 shows game over (4), and no promotion shows the try-again
			// prompt (2); SCORE restarts from 0 in each case.
			if (chances == 0) {
				tempCounter = level;
				levelCheck();
				midlet.verifyScore(level);
				SCORE = 0;
				if (level < 6) {
					if (level > tempCounter) {
						if (level == 5) {
							MASTER_MODE = 4; // game over
							tempCounter = 0;
						} else {
							MASTER_MODE = GM_SPEED_FIXING;
							tempCounter = 300;
						}
					} else {
						MASTER_MODE = GM_DIREC_FIXING;
						tempCounter = 0;
					}
				}
			}
			// Keeper and blocker positions are re-rolled for the level on every reset, then both
			// projections are refreshed for the idle frame.
			settingChars();
			transformToEye();
			transformToGK();
		} 
		else if (GAME_MODE == GM_DIREC_FIXING) {
			// Wind strength is 4..14 because Math.abs(nextInt() % 11) is 0..10; direction
			// nextInt() % 8 lies in -7..7 and is squashed to -1, 0 or 1, with 0 coming up when the
			// remainder is exactly 0.
			windPower = 4 + Math.abs(rand.nextInt() % 11);
			windDirection = rand.nextInt() % 8;
			if (windDirection < 0) windDirection = -1;
			else if (windDirection > 0) windDirection = 1;
			// Aim restarts at 270, and the pointer is placed 45 pixels from the arc centre (180,
			// 532) using the same angle + 4 offset as the right-key handler; the >> 14 undoes the
			// 14-bit scale of Math3D's results.
			angle = 270;
			pointerX = 180 + ((45 * Math3D.cos(angle + 4)) >> 14);
			pointerY = 532 + ((45 * Math3D.sin(angle + 4)) >> 14);
		}
		else if (GAME_MODE == GM_SPEED_FIXING) {
			// tempCounter seeds the power oscillator. ballDirection turns the aim into the flight
			// heading and adds the wind, where 90 flies straight at the goal (cos 90 leaves x
			// unchanged): angle 270 with windDirection 1 and windPower 6 gives 360 - 270 - 6 = 84.
			tempCounter = 10;
			ballDirection = 360 - angle - windDirection * windPower;
		} 
		else if (GAME_MODE == GM_MOVEPLAYER) {
			// randGoal in 0..5 feeds the later save and parry choices; goliAngle is Math3D.angle
			// between the ball and keeper points and is compared with ballDirection from here on.
			randGoal = Math.abs(rand.nextInt() % 6);
			goliAngle = Math3D.angle(vec_ball.element[0] - 24, vec_ball.element[2], gkeeper.element[0] - 22, gkeeper.element[2]);
			// Forces a goal on some kicks: at level 1 when (1 + chances) % 4 == 0, so chances 7
			// and 3 of the 10; at level 2 when (2 + chances) % 4 == 0; otherwise when (level +
			// chances) % (level + 1) == 0.
			if (level == 1) {
				if ((level + chances) % (level + 3) == 0) goalPossiblity = 0;
			} else if (level == 2) {
				if ((level + chances) % (level + 2) == 0) goalPossiblity = 0;
			} else if ((level + chances) % (level + 1) == 0) goalPossiblity = 0;
			
			// Gap in degrees between the shot heading and the keeper bearing; 0 means the shot
			// comes straight at the keeper, and the larger it is the further the keeper must move.
			noofMoves = Math.abs(ballDirection - goliAngle);
			pFrame = 0;
			
			// Flight length grows with power: speed 5 falls in the speed > 3 band, giving 850 +
			// 350 = 1200 and radius 300.
			if (speed > 18) length = 1100 + speed * 70;
			else if (speed > 3) length = 850 + speed * 70;
			else if (speed > 7) length = 750 + speed * 70;
			else length = 1050 + speed * 70;
			radius = length / 4;			
			ballCount = 0;
			// ballCount is a scratch value here: the Math3D.distance_angl result toward a point 65
			// beyond the keeper, divided by the cosine of the heading's offset from 90. newHeight
			// evaluates the flight arc at that count, giving the ball's height near the keeper,
			// which the keeper logic reads all flight long.
			ballCount = (Math3D.distance_angl(vec_ball.element[0] - 24, vec_ball.element[2], gkeeper.element[0] - 22, gkeeper.element[2] + 65, 90) << 14) / Math3D.cos(Math.abs(90 - ballDirection));			
			newHeight = radius * Math3D.sin(180 * ballCount / length) >> 14;			
		} 
		else if (GAME_MODE == GM_BALLMOVE) {
			// Flight starts from the OX, OY, OZ origin stored at reset.
			ballCount = 0;
		} 
		else if (GAME_MODE == GM_BALLDEVIATE) {
			// Starts a new path segment at the ball's current point; length keeps only the unflown
			// remainder before each case rescales it, so 1200 with 900 flown leaves 300, which
			// case 1 turns into 225 with radius 56.
			OX = vec_ball.element[0];
			OY = vec_ball.element[1];
			OZ = vec_ball.element[2];
			devHeight = OY;
			length -= ballCount;
			ballCount = 0;
			tempCounter = 0;

			switch (ballDeviation) {
			case 0:
				// Case 0 falls from the current height: radius takes OY and devHeight is 0; shots
				// slower than 12 get a fixed 400 before the third is taken, leaving 133.
				if (speed < 12) length = 400;
				radius = OY;
				devHeight = 0;
				length /= 3;
				break;
			case 1:
				length = (length * 3) >> 2;
				radius = length >> 2;
				break;
			case 2:
			case 6:
				// length * 3 >> 1 is (length * 3) >> 1, half again as long. The heading turns by a
				// third: 84 becomes 112 for cases 2 and 6, and 56 for cases 3 and 7 below.
				length = length * 3 >> 1;
				tempDirection = ballDirection + ballDirection / 3;
				radius = length >> 2;
				break;
			case 3:
			case 7:
				length = length * 3 >> 2;
				tempDirection = ballDirection - ballDirection / 3;
				radius = length >> 2;
				break;
			case 4:
				// Fresh length of 300..800 from randGoal with a flat arc of length / 16, so 500
				// gives radius 31.
				length = 300 + randGoal * 100;
				tempDirection = ballDirection + ballDirection / 3;
				radius = length >> 4;
				break;
			case 5:
				length = 300 + randGoal * 100;
				tempDirection = ballDirection - ballDirection / 3;
				radius = length >> 4;
				break;
			}
		} 
		else if (GAME_MODE == GM_BALLFALLING) {
			// Marks the goal; SCORE was already raised by the caller.
			isGoal = true;
			tempCounter = 0;
			OX = vec_ball.element[0];
			OY = vec_ball.element[1];
			OZ = vec_ball.element[2];
			goalPossiblity = -1;
		} 
		else if (GAME_MODE == GM_RESULT) {
			// Starts midlet sound 1 on a goal and 2 otherwise; the GM_RESULT handler in run()
			// stops the same id when the player moves on.
			if (isGoal) {
				midlet.startPlayer(1);
				midlet.vibrate();
			} else {
				midlet.startPlayer(2);
			}
			tempCounter = 0;
			OX = vec_ball.element[0];
			OY = vec_ball.element[1];
			OZ = vec_ball.element[2];
		}
	}
	
	/**
	 * Places keeper and blockers for the level: level 1 has only the keeper, centred at depth 850;
	 * level 2 adds two blockers at depth 750; levels 3 and 4 put a blocker pair on a random side
	 * and shift the keeper away from it. Other levels keep the previous positions.
	 */
	public void settingChars() {
		switch (level) {
		case 1:
			gkeeper = new Vector3D(GAME_WIDTH>>1, 1, 850);
			gkeeper1 = new Vector3D(GAME_WIDTH>>1, 1, 850);
			break;
		case 2:
			// initializing Blocker's
			pBlocker = new Vector3D[2];
			pBlocker1 = new Vector3D[2];
			pBlocker[0] = new Vector3D(-(3 + Math.abs(rand.nextInt() % 2)) * 25, 1, 750);
			pBlocker[0] = new Vector3D(-100, 1, 750);
			pBlocker1[0] = new Vector3D(pBlocker[0].element[0], pBlocker[0].element[1], pBlocker[0].element[2]);
			// The right-hand blocker lands at x 315 or 360, as (7 + 0 or 1) * 45.
			pBlocker[1] = new Vector3D((7 + Math.abs(rand.nextInt() % 2)) * 45, 1, 750);
			pBlocker1[1] = new Vector3D(pBlocker[1].element[0], pBlocker[1].element[1], pBlocker[1].element[2]);
			transformPblocker();
			// initializing Goli
			gkeeper = new Vector3D(GAME_WIDTH>>1, 1, 850);
			gkeeper1 = new Vector3D(GAME_WIDTH>>1, 1, 850);
			break;
		case 3:
			// initializing Blocker's
			pBlocker = new Vector3D[2];
			pBlocker1 = new Vector3D[2];
			// rand1 picks the side: 1 puts the pair at x 300 and 380 with the keeper at 80, and 0
			// puts them at -100 and -20 with the keeper at 230.
			int rand1=Math.abs(rand.nextInt() % 2);
			if(rand1==1){
			pBlocker[0] = new Vector3D(300, 1, 750);}
			else{
				pBlocker[0] = new Vector3D(-100, 1, 750);	
			}
			pBlocker1[0] = new Vector3D(pBlocker[0].element[0], pBlocker[0].element[1], pBlocker[0].element[2]);
			pBlocker[1] = new Vector3D(pBlocker[0].element[0] + 80, 1, 750);
			pBlocker1[1] = new Vector3D(pBlocker[1].element[0], pBlocker[1].element[1], pBlocker[1].element[2]);
			transformPblocker();
			// The keeper's side is read back from pBlocker[0] rather than rand1, so the x values
			// in both places must stay the same.
			if (pBlocker[0].element[0] == -100) {
				gkeeper = new Vector3D((GAME_WIDTH>>1) + 50, 1, 850);
				gkeeper1 = new Vector3D((GAME_WIDTH>>1) + 50, 1, 850);
			} else {
				gkeeper = new Vector3D((GAME_WIDTH>>1) - 100, 1, 850);
				gkeeper1 = new Vector3D((GAME_WIDTH>>1) - 100, 1, 850);
			}
			break;
		case 4:
			// Level 4 adds a third blocker fixed at x -130; the random pair sits at 300 and 380
			// with the keeper at 105, or at -50 and 30 with the keeper at 280.
			pBlocker = new Vector3D[3];
			pBlocker1 = new Vector3D[3];
			 rand1=Math.abs(rand.nextInt() % 2);
			if(rand1==1){
			pBlocker[0] = new Vector3D(300, 1, 750);}
			else{
				pBlocker[0] = new Vector3D(-50, 1, 750);	
			}
			pBlocker1[0] = new Vector3D(pBlocker[0].element[0], pBlocker[0].element[1], pBlocker[0].element[2]);
			pBlocker[1] = new Vector3D(pBlocker[0].element[0] + 80, 1, 750);
			pBlocker1[1] = new Vector3D(pBlocker[1].element[0], pBlocker[1].element[1], pBlocker[1].element[2]);
			pBlocker[2] = new Vector3D(-130, 1, 750);
			pBlocker1[2] = new Vector3D(pBlocker[2].element[0], pBlocker[2].element[1], pBlocker[2].element[2]);
			transformPblocker();

			if (pBlocker[0].element[0] == -50) {
				gkeeper = new Vector3D((GAME_WIDTH>>1) + 100, 1, 850);
				gkeeper1 = new Vector3D((GAME_WIDTH>>1) + 100, 1, 850);
			} else {
				gkeeper = new Vector3D((GAME_WIDTH>>1) - 75, 1, 850);
				gkeeper1 = new Vector3D((GAME_WIDTH>>1) - 75, 1, 850);
			}
			break;
		}
	}
	
	/**
	 * Rebuilds vec_ball1 from vec_ball: copy, shift by -eX, -eY, -eZ, apply the vertical then the
	 * horizontal matrix, then perspective(D). Starting from a fresh copy each call keeps earlier
	 * frames' transforms from accumulating.
	 */
	void transformToEye() {
		vec_ball1.set_element(vec_ball.element[0], vec_ball.element[1],
				vec_ball.element[2]);
		vec_ball1.translate(-eX, -eY, -eZ);
		vec_ball1.multiply(vertMatrix);
		vec_ball1.multiply(horMatrix);
		vec_ball1.perspective(D);
	}
	/**
	 * Same pipeline as transformToEye for the keeper; any change to gkeeper needs this call before
	 * the keeper is drawn or tested.
	 */
	void transformToGK() {
		gkeeper1.set_element(gkeeper.element[0], gkeeper.element[1],
				gkeeper.element[2]);
		gkeeper1.translate(-eX, -eY, -eZ);
		gkeeper1.multiply(vertMatrix);
		gkeeper1.multiply(horMatrix);
		gkeeper1.perspective(D);
	}
	/**
	 * Same pipeline for every blocker; pBlocker and pBlocker1 must both exist with equal length,
	 * which settingChars ensures for levels 2 to 4.
	 */
	void transformPblocker() {
		for (int i = 0; i < pBlocker.length; i++) {
			pBlocker1[i].set_element(pBlocker[i].element[0],
					pBlocker[i].element[1], pBlocker[i].element[2]);
			pBlocker1[i].translate(-eX, -eY, -eZ);
			pBlocker1[i].multiply(vertMatrix);
			pBlocker1[i].multiply(horMatrix);
			pBlocker1[i].perspective(D);
		}
	}
	
	/**
	 * Promotes when SCORE reaches the level's target of 6, 10 or 15; at level 4 a score of 18 ends
	 * the game as level 5 with MASTER_MODE 4. It then refills chances as 5 + 5 * level, so level 1
	 * gets 10 kicks and level 4 gets 25, while level 5 leaves chances alone.
	 */
	public void levelCheck() {
		if (level == 1) level = SCORE >= 6 ? 2 : 1;
		else if (level == 2) level = SCORE >= 10 ? 3 : 2;
		else if (level == 3) level = SCORE >= 15 ? 4 : 3;
		else if (level == 4) {
			if (SCORE >= 18) {
				level = 5;
				tempCounter = 0;
				MASTER_MODE = 4; // game over
			}
		}
		if (level < 5) {
			chances = 5 + level * 5;
		}
	}
	/**
	 * Advances the keeper animation for the current gkAction; run() calls it first on every play
	 * frame, and drawGoli reads frame and gkAction to pick the sprite cell.
	 */
	public void gkState() {
		switch (gkAction) {
		// Idle loop: one frame every 4 ticks up to 9, zeroing goalCount on each step. Once frame
		// stops at 9, goalCount keeps climbing, and at the next multiple of 4 above 40 (44) the
		// loop restarts at frame 0.
		case 0:
			goalCount++;
			if ((goalCount & 3) == 0) {
				if (frame < 9) {
					frame++;
					goalCount = 0;
				}
				if (goalCount > 40) {
					frame = 0;
					goalCount = 0;
				}
			}
			break;
		// With a straight shot the keeper waits until goalCount passes 15, then steps on even
		// ticks to 9 and restarts the wait; otherwise it steps on every even tick. From frame 4
		// the projected keeper x is pinned to the ball's.
		case 1:
			goalCount++;
			if (noofMoves == 0) {
				if (goalCount > 15 & (goalCount & 1) == 0) {
					if (frame < 9)
						frame++;
					else
						goalCount = 0;
				}
			} else {
				if ((goalCount & 1) == 0 && frame < 9)
					frame++;
			}
			if (frame > 3)
				gkeeper1.element[0] = vec_ball1.element[0];
			break;
		// Dives step one frame per tick up to 13 and 12, which matches the reversed 13 - frame and
		// 12 - frame indices drawGoli uses for mirrored strips.
		case 2:
			goalCount++;
			if (goalCount > 0 && frame < 13) {
				frame++;
				goalCount = 0;
			}
			break;
		case 3:
			goalCount++;
			if (goalCount > 0 && frame < 12) {
				frame++;
				goalCount = 0;
			}
			break;
		// After the step the frame is recomputed from newHeight. With newHeight 100 and frame 4:
		// the step gives 5, the else forces 8, the next tick caps it to 6, and each later step to
		// 7 is pulled back to 6.
		case 4:
			goalCount++;
			if (frame < 8) {
				frame++;
				goalCount = 0;
			}
			if (newHeight < 120 && frame > 6)
				frame = 6;
			else if (newHeight < 130 && frame > 7)
				frame = 7;
			else
				frame = 8;
			break;
		// Frame is fixed by height band: below 190 it is 5, below 210 it is 6, below 251 it is 7,
		// and higher shots keep stepping toward 8; from frame 7 the keeper tracks the ball's x.
		case 5:
			goalCount++;
			if (frame < 8) {
				frame++;
				goalCount = 0;
			}
			if (newHeight < 190)
				frame = 5;
			else if (newHeight < 210)
				frame = 6;
			else if (newHeight < 251)
				frame = 7;
			if (frame > 6)
				gkeeper1.element[0] = vec_ball1.element[0];
			break;
		// Sidestep: for gaps over 20 the keeper takes 9 one-pixel steps, then moves 45 in world x
		// and switches to dive 3. Smaller gaps keep stepping while goalCount is at most noofMoves,
		// then move 10 and hold frame 3.
		case 6:
			if (noofMoves > 20) {
				if (frame < 9) {
					frame++;
					if (ballDirection < goliAngle)
						gkeeper1.element[0]++;
					else
						gkeeper1.element[0]--;
				} else {
					frame = 0;
					gkeeper.element[0] += ballDirection > goliAngle ? -45 : 45;
					transformToGK();
					gkAction = 3;
				}
			} else if (goalCount <= noofMoves) {
				if (frame < 9) {
					frame++;
					if (ballDirection < goliAngle)
						gkeeper1.element[0]++;
					else
						gkeeper1.element[0]--;
				} else {
					frame = 3;
					gkeeper.element[0] += ballDirection > goliAngle ? -10 : 10;
					transformToGK();
				}
			}
			goalCount++;
			break;
		}
	}
	
	/**
	 * Frame loop: scroll the advert, dispatch on MASTER_MODE, repaint, then sleep to fill 30 ms,
	 * so 12 ms of work sleeps 18. Exceptions are printed and the loop goes on with the next frame.
	 */
	public void run() {
		Thread curThread = Thread.currentThread();
		while (gameThread == curThread) {
			try {
				startTime = System.currentTimeMillis();
				// adX runs 0, 2, ... 198 and wraps; paint draws the advert three times, 200 and
				// 202 apart, so the board stays covered while it scrolls.
				adX += 2;
				adX %= 200;
				switch (MASTER_MODE) {
				case GM_RESET:
					gkState();
					switch (GAME_MODE) {
						case GM_RESET:
							if (KEY_PRESSED == KEY_FIRE) {
								KEY_PRESSED = KEY_NONE;
								resetMode(GM_DIREC_FIXING);
							}
							break;
						case GM_DIREC_FIXING:
							// Each press moves the aim 4 degrees and is consumed at once; keys
							// reach 222 on the left and 318 on the right. The pointer uses angle -
							// 4 after a left press and angle + 4 after a right press.
							if (KEY_PRESSED == KEY_LEFT) {
								if (angle > 225) {
									angle -= 4;
									pointerX = 180 + ((45 * Math3D.cos(angle - 4)) >> 14);
									pointerY = 532 + ((45 * Math3D.sin(angle - 4)) >> 14);
								}
								KEY_PRESSED = KEY_NONE;
							} else if (KEY_PRESSED == KEY_RIGHT) {
								if (angle < 317) {
									angle += 4;
									pointerX = 180 + ((45 * Math3D.cos(angle + 4)) >> 14);
									pointerY = 532 + ((45 * Math3D.sin(angle + 4)) >> 14);
								}
								KEY_PRESSED = KEY_NONE;
							} else if (KEY_PRESSED == KEY_FIRE) {
								KEY_PRESSED = KEY_NONE;
								pointerX = 0;
								resetMode(GM_SPEED_FIXING);
							}
							break;
						case GM_SPEED_FIXING:	
							// tempCounter cycles 0..22, so speed = |tempCounter - 11| sweeps 11
							// down to 0 and back up; resetMode left tempCounter at 10, so the
							// first frame reads 0.
							tempCounter++; tempCounter %= 23;	
							speed = Math.abs(tempCounter - 11);
							if (KEY_PRESSED == KEY_FIRE) {
								KEY_PRESSED = KEY_NONE; 
								resetMode(GM_MOVEPLAYER);
							}
							break;
						case GM_MOVEPLAYER:
							// Run-up: pFrame steps from 0 every second frame and the ball leaves
							// once it passes 3, about 8 frames after the power is fixed.
							pCounter++;
							if (pCounter % 2 == 0) {
								pCounter = 0;
								pFrame++;
								if (pFrame > 3) resetMode(GM_BALLMOVE);
							}
							break;
						case GM_BALLMOVE:
							// bFrame animates the blockers once the ball is past depth 439, up to
							// 6. ballCount advances 60 every frame regardless of that test, so
							// length 1200 takes 20 frames.
							if (vec_ball.element[2] > 439 && bFrame < 6 && ballCount % 120 == 0)
								bFrame++;
								ballCount += 60;
							// When ballCount reaches length without any event, the kick ends in
							// GM_RESULT with isGoal still false.
							if (ballCount < length) {
								// Positions come from the segment origin: x and depth along
								// ballDirection, height as radius * sin(180 * ballCount / length),
								// an arch that is 0 at launch, highest at half length and 0 again
								// at length.
								vec_ball.element[0] = OX + (ballCount * Math3D.cos(ballDirection) >> 14);
								vec_ball.element[2] = OZ + (ballCount * Math3D.sin(ballDirection) >> 14);
								vec_ball.element[1] = OY + (radius * Math3D.sin(180 * ballCount / length) >> 14);
								// Depth 325..430: the keeper picks its reaction from noofMoves and
								// newHeight before the ball arrives; a forced goal overrides it
								// with dive 3.
								if (vec_ball.element[2] > 325 && vec_ball.element[2] < 430) {
									frame = 0;
									if (noofMoves == 0) {
										if (newHeight > 251) gkAction = 1;
										else if (newHeight > 180) gkAction = 5;
									} else {
										if (noofMoves > 30) {
											if (gkAction != 6) goalCount = 0;
											gkAction = 6;
										} else if (noofMoves > 14) {
											if (newHeight < 181) gkAction = 2;
											else gkAction = 3;
										} else {
											if (gkAction != 6) goalCount = 0;
											gkAction = 6;
										}
									}
									if (goalPossiblity == 0) gkAction = 3;
								} else {
									if (vec_ball.element[2] > 439 && vec_ball.element[2] < 481) {
										if (goalPossiblity == 0) gkAction = 3;
									} else if (vec_ball.element[2] > 651 && vec_ball.element[2] < 771) {
										// Blockers act below height 280 when no goal is forced: if
										// the ball's projected centre (x + 14) lies within a
										// blocker's screen span x + 10 .. x + 42, it deflects with
										// 6 left of x + 22 and with 7 otherwise.
										if (level > 1 && goalPossiblity == -1 && vec_ball.element[1] < 280) {
											for (int i = 0; i < pBlocker.length; i++) {
												if (vec_ball1.element[0] + 14 > pBlocker1[i].element[0] + 10 && vec_ball1.element[0] + 14 < pBlocker1[i].element[0] + 10 + 32) {
													if (vec_ball1.element[0] + 14 < pBlocker1[i].element[0] + 6 + 16)
														ballDeviation = 6;
													else
														ballDeviation = 7;
													resetMode(GM_BALLDEVIATE);
												}
											}
										}
									} else if (vec_ball.element[2] > 780 && vec_ball.element[2] < 880) {
										// Depth 780..880: the keeper moves in world x by 5 per
										// degree of gap, so a gap of 10 moves it 50, and picks a
										// reach by height; the world change is reprojected by
										// transformToGK.
										if (goalPossiblity == -1) {
											if (noofMoves == 0) {
												if (newHeight < 140) {
													frame = 4;
													gkAction = 4;
													if (speed < 4) {
														gkeeper.element[2] -= 60;
														transformToGK();
													}
												}
											} else if (noofMoves < 15) {
												if (newHeight < 160) {
													gkeeper.element[0] += ballDirection > goliAngle ? -noofMoves * 5 : noofMoves * 5;
													gkeeper.element[2] -= 40;
													frame = 3;
													gkAction = 4;
												} else if (newHeight <= 221) {
													gkeeper.element[0] += ballDirection > goliAngle ? -noofMoves * (Math.abs(90 - goliAngle) > 6 ? 6 : 6) : noofMoves * (Math.abs(90 - goliAngle) > 6 ? 5 : 6);
													frame = 5;
													gkAction = 5;
												} else if (newHeight < 251) {
													gkeeper.element[0] += ballDirection > goliAngle ? -noofMoves * 5 : noofMoves * 5;
													frame = 8;
													gkAction = 5;
												} else {
													gkeeper.element[0] += ballDirection > goliAngle ? -noofMoves * 5 : noofMoves * 5;
													frame = 3;
													gkAction = 1;
												}
												transformToGK();
											}
										}
									} else if (vec_ball.element[2] >= 880 && vec_ball.element[2] <= 980) {
										// Depth 880..980 is the save zone. Small gaps below height
										// 210 are held (8), 210..328 are pushed back (0), and
										// 329..370 go over when randGoal > 1. Gaps 15..29 are
										// parried sideways when randGoal exceeds 5 - level, so
										// level 1 needs randGoal 5 and level 4 needs 2 or more.
										if (goalPossiblity == -1) {
											if (noofMoves < 15) {
												if (newHeight < 240) {
													if (newHeight < 210) {
														ballDeviation = 8;
														resetMode(GM_BALLDEVIATE);
													} else {
														ballDeviation = 0;
														resetMode(GM_BALLDEVIATE);
													}
												} else if (newHeight < 371) {
													if (newHeight < 329) {
														ballDeviation = 0;
														resetMode(GM_BALLDEVIATE);
													} else if (randGoal > 1) {
														ballDeviation = 1;
														vec_ball.element[1] += 10;
														transformToEye();
														resetMode(GM_BALLDEVIATE);
													} else
														gkAction = 3;
												}
											} else if (noofMoves < 30) {
												if (newHeight < 240 && vec_ball.element[2] >= 780) {
													if (randGoal > 5 - level) {
														if (ballDirection > goliAngle) {
															ballDeviation = 4;
															resetMode(GM_BALLDEVIATE);
														} else {
															ballDeviation = 5;
															resetMode(GM_BALLDEVIATE);
														}
													}
												} else if (newHeight < 291 && randGoal > 5 - level) {
													if (ballDirection > goliAngle) {
														vec_ball.element[1] += 25;
														transformToEye();
														ballDeviation = 1;
														resetMode(GM_BALLDEVIATE);
													} else {
														vec_ball.element[1] += 25;
														transformToEye();
														ballDeviation = 1;
														resetMode(GM_BALLDEVIATE);
													}
												}
											}
											transformToGK();
										}
									} else if (vec_ball.element[2] >= 980 && vec_ball.element[2] <= 1050) {
										// Depth 980..1050 is the goal frame: below height 306 the
										// x bands beside each post turn the ball away (2 outer, 3
										// inner), 307..350 across the mouth sends it back (0), and
										// 351..360 lifts it over (1).
										if (vec_ball.element[1] <= 306) {
											if ((vec_ball.element[0] >= -245 && vec_ball.element[0] <= -221)
													|| (vec_ball.element[0] >= 591 && vec_ball.element[0] < 612)) {
												ballDeviation = 2;
												resetMode(GM_BALLDEVIATE);
											} else if ((vec_ball.element[0] >= -220 && vec_ball.element[0] <= -205)
													|| (vec_ball.element[0] >= 612 && vec_ball.element[0] < 658)) {
												ballDeviation = 3;
												resetMode(GM_BALLDEVIATE);
											}
										} else if (vec_ball.element[1] <= 350) {
											if ((vec_ball.element[0] >= -221 && vec_ball.element[0] <= 615)) {
												ballDeviation = 0;
												resetMode(GM_BALLDEVIATE);
											}
										} else if ((vec_ball.element[1] <= 360 && vec_ball.element[0] >= -221 && vec_ball.element[0] <= 615)) {
											ballDeviation = 1;
											resetMode(GM_BALLDEVIATE);
										}
									} else if ((vec_ball.element[2] >= 1050 && vec_ball.element[2] <= 1150)
											&& (vec_ball.element[1] <= 320 && vec_ball.element[0] >= -229 && vec_ball.element[0] <= 660)) {
										// Inside the net: depth 1050..1150, height up to 320 and x
										// from -229 to 660, the same test checkGoal uses.
										SCORE++;
										resetMode(GM_BALLFALLING);
									}
								}
							} else resetMode(GM_RESULT);
							// Ball sprite cell follows depth, capped at 11: depth 600 gives cell
							// 8.
							ballFrame = vec_ball.element[2] / 75; if (ballFrame >= 11) ballFrame = 11;
							// Follow-through keeps animating every 4 frames until pFrame 11 hides
							// the kicker.
							if (pFrame < 11) {
								pCounter++; 
								if ((pCounter & 3) == 0) {
									pCounter = 0;
									pFrame += 1;
								}
							}
							transformToEye();
							break;
						case GM_BALLDEVIATE:
							ballFrame = vec_ball.element[2] / 75;
							if (ballFrame >= 11) ballFrame = 11;
							switch (ballDeviation) {
							case 0:
								// Case 0 uses a slower cell step and 25 per frame; depth now
								// decreases, and height runs from radius toward 0 over
								// sin(90..180).
								ballFrame = vec_ball.element[2] / 100; if (ballFrame >= 11) ballFrame = 11; ballCount += 25;
								if (ballCount < length) {
									vec_ball.element[0] = OX + (ballCount * Math3D.cos(ballDirection) >> 14);
									vec_ball.element[2] = OZ - (ballCount * Math3D.sin(ballDirection) >> 14);
									vec_ball.element[1] = (radius * Math3D.sin(90 + 90 * ballCount / length)) >> 14;
								} else resetMode(GM_RESULT);
								break;
							case 1:
								// The arc grows by 40 each frame while the straight term OY -
								// devHeight * ballCount / length is added to it.
								ballCount += 45; radius += 40;
								if (ballCount < length + 40) {
									vec_ball.element[0] = OX + (ballCount * Math3D.cos(ballDirection) >> 14);
									vec_ball.element[2] = OZ + (ballCount * Math3D.sin(ballDirection) >> 14);
									vec_ball.element[1] = OY - devHeight * ballCount / length + (radius * Math3D.sin(180 * ballCount / length) >> 14);
								} else resetMode(GM_RESULT);
								break;
							case 2:
							case 3:
							case 6:
							case 7:
								ballCount += 35;
								if (ballCount < length) {
									vec_ball.element[0] = OX + (ballCount * Math3D.cos(tempDirection) >> 14);
									// Frame hits (2, 3) still advance in depth and can score
									// through checkGoal; blocker deflections 6 and 7 move only
									// sideways and in height.
									if (ballDeviation < 4) {
										vec_ball.element[2] = OZ + (ballCount * Math3D.sin(tempDirection) >> 14);
										checkGoal();
									}
									vec_ball.element[1] = OY + (radius * Math3D.sin(180 * ballCount / length) >> 14) - devHeight * ballCount / length;
								} else resetMode(GM_RESULT);
								break;
							case 4:
							case 5:
								// Parries move only sideways and in height, and checkGoal can
								// still count a goal.
								ballCount += 70;
								if (ballCount < length) {
									vec_ball.element[0] = OX + (ballCount * Math3D.cos(tempDirection) >> 14);
									vec_ball.element[1] = OY + (radius * Math3D.sin(180 * ballCount / length) >> 14) - devHeight * ballCount / length;
									checkGoal();
								} else resetMode(GM_RESULT);
								break;
							case 8:
								// The ball is held for 16 frames, ballCount going 0, 2, ... 32,
								// with the keeper's screen x pinned to it.
								gkeeper1.element[0] = vec_ball1.element[0]; ballCount += 2;
								if (ballCount > 30) {
									ballCount = 0;
									resetMode(GM_RESULT);
								}
								break;
							}
							if (pFrame < 11) { 
								pCounter++;
								if ((pCounter & 3) == 0) {
									pCounter = 0; 
									pFrame += 1;
									}
								}
							transformToEye();
							break;
						case GM_BALLFALLING:
							// Falling speed grows by 4 each frame (6, 10, 14, ...) until the
							// height drops below 5.
							tempCounter += 4;
							vec_ball.element[1] -= 2 + tempCounter;
							transformToEye();
							if (vec_ball.element[1] < 5) {
								resetMode(GM_RESULT);
							}
							if (pFrame < 11) { 
								pCounter++;
								if ((pCounter & 3) == 0) {
									pCounter = 0; 
									pFrame += 1;
									}
								}
							break;
						case GM_RESULT:
							// Hides the kicker; fire spends one chance, stops the sound resetMode
							// started, and begins the next kick or the end-of-chances logic.
							if (pFrame < 11) pFrame = 11;
							if (KEY_PRESSED == KEY_FIRE) {
								KEY_PRESSED = KEY_NONE;
								chances--;
								if(isGoal){
									midlet.stopPlayer(1);
								} else
								midlet.stopPlayer(2);
								resetMode(GM_RESET);
							}
							break;
						}
					break;
				// The level banner waits for tempCounter 0, which keyPressed('5') sets, then play
				// resumes with a fresh kick.
				case GM_SPEED_FIXING:
					if (tempCounter == 0) {
						MASTER_MODE = GM_RESET;
						resetMode(GM_RESET);
					}
					break;
				// Game over is shown for 50 frames, then the level banner returns with
				// resetMode(GM_SPEED_FIXING) run as well.
				case 4: // game over
					tempCounter++;
					if (tempCounter >= 50) {
						 counter = 0;
                        MASTER_MODE = GM_SPEED_FIXING;
                        resetMode(MASTER_MODE);
					}
					break;
				
				case MENU:
                switch (MENU_MODE) {
                    // loadingCounter cycles 0..30 to animate the dots; paint shows the logo for
                    // the first 40 frames, and after 80 frames with images loaded the main menu
                    // opens and the splash image is released.
                    case MODE_SPLASH:                        	
                        loadingCounter++;
                        if (loadingCounter > 30) loadingCounter = 0;
                        counter++;
                        if (counter > 80 && isLoaded) {
                            imgSplash = null;
                            counter = 0;
                            resetMenuMode(MODE_MAIN_MENU);
                        }
                        break;
                    // Waits at least 31 frames and for loadGameImage to finish before the game
                    // starts.
                    case MODE_LOADING:
                        counter++;
                        loadingCounter++;
                        if (loadingCounter > 30)
                            loadingCounter = 0;
                        if (counter > 30 && isLoaded) {
                            gotoNewGame();
                        }

                        break;
                }

            break;
				}
				repaint();
				duration = System.currentTimeMillis() - startTime;
				if (duration < 30) Thread.sleep(30 - duration);
			} catch (Exception e) {
				System.out.println("erir on runnnnnnnnnnnnnnnnnn");
				e.printStackTrace();
			}
		}
	}

    protected void showNotify() { }

	/**
	 * When the canvas is hidden during play, stops all three midlet sounds and sets MASTER_MODE to
	 * the pause overlay (GM_WEATHER_FIXING); the level banner (3) is left unchanged.
	 */
	protected void hideNotify() {

        if (MASTER_MODE == MENU) {
            return;
        }
		midlet.stopPlayer(0);
		midlet.stopPlayer(1);
		midlet.stopPlayer(2);
       if (MASTER_MODE != GM_SPEED_FIXING) {
        MASTER_MODE = GM_WEATHER_FIXING;
    }
		
	}
	
	/**
	 * Same goal-mouth test as the GM_BALLMOVE branch, for paths that move after a deflection.
	 */
	public void checkGoal() {
		if ((vec_ball.element[2] >= 1050 && vec_ball.element[2] <= 1150) && (vec_ball.element[1] <= 320 && vec_ball.element[0] >= -229 && vec_ball.element[0] <= 660)) {
			SCORE++;
			resetMode(GM_BALLFALLING);
		}
	}

	/**
	 * Draws ASCII text from the font sheet, restoring the caller's clip after every character. A
	 * newline moves down 25 pixels and back to xpos, a space advances 9, and bytes outside 33..126
	 * draw nothing; drawing stops once ypos falls below the clip.
	 */
	public static final void drawString(String str, Graphics gfx, int xpos, int ypos) {
        // Saving intial position of X that uses for X-axis
        int fontX = xpos;
        // Converting string to byte array
        byte[] cr = str.getBytes();
        // Saving previous clip co-ordinate on stack
        int clipX = gfx.getClipX();
        int clipY = gfx.getClipY();
        int clipW = gfx.getClipWidth();
        int clipH = gfx.getClipHeight();
        //Tracing no of byte from byte array
        //Drawing string on graphics using font image
        for (int i = 0; i < cr.length; i++) {

            // Glyph index from 0 for '!' (33); the sheet holds 16 glyphs per column.
            int fnt = cr[i] - 33;
            switch (cr[i]) {
                case 10:

                    ypos += 25;
                    fontX = xpos;
                    // when printing below screen
                    if (ypos > clipY + clipH) {
                        i = cr.length;
                    }
                    break;
                case 32:
                    fontX += 9;
                    break;
                default:
                    if (cr[i] > 32 && cr[i] <= 126) {
                        // Clips to one glyph cell, 25 pixels tall and 5 wider than the glyph, so
                        // only that character shows from the sheet.
                        gfx.clipRect(fontX, ypos, fontWidth[fnt] + 5, 25);
                        // Column fnt >> 4 is 23 pixels wide and row fnt & 15 is 25 pixels tall:
                        // 'A' (65) gives fnt 32, column 2, row 0, so the sheet is drawn 46 pixels
                        // left of fontX.
                        gfx.drawImage(font, fontX - ((fnt >> 4) * 23), ypos - ((fnt - ((fnt >> 4) << 4)) * 25), Graphics.TOP | Graphics.LEFT);
                        fontX += (fontWidth[cr[i] - 33]) + 3;
                    }
                    break;
            }
            // Restoring previous values
            gfx.setClip(clipX, clipY, clipW, clipH);
            // when printing below screen	
            if (ypos > clipY + clipH) {
                break;
            }
        }
    }

	/**
	 * Maps keys to KEY_PRESSED and switches screens: the left soft key turns 1 (pause) into 0
	 * (play) and the right soft key turns 0 into 1. '5' also zeroes tempCounter on the level
	 * banner (3) and returns the try-again prompt (2) to play. Other codes go through
	 * getGameAction and re-enter with the matching digit.
	 */
	protected void keyPressed(int keyCode) {
		if (keyCode == SOFT_KEY_LEFT) {
			
			switch (MASTER_MODE) {
			case GM_WEATHER_FIXING:
				MASTER_MODE = GM_RESET;
				break; 
			default:
				break;
			}
		} else if (keyCode == SOFT_KEY_RIGHT) {
			switch (MASTER_MODE) {
		
			case GM_RESET:
				MASTER_MODE = GM_WEATHER_FIXING;
				break;

			default:
				break;
			}
		} else if (keyCode == '2') { 
			KEY_PRESSED = KEY_UP;
		} else if (keyCode == '8') {
			KEY_PRESSED = KEY_DOWN;
		} else if (keyCode == '4') {
			KEY_PRESSED = KEY_LEFT;
		} else if (keyCode == '6') {
			KEY_PRESSED = KEY_RIGHT;
		} else if (keyCode == '5') {
			if (MASTER_MODE == GM_SPEED_FIXING) {
				tempCounter = 0;
			} else if (MASTER_MODE == GM_DIREC_FIXING) {
				MASTER_MODE = GM_RESET;
			} else if (MASTER_MODE == MODE_LOADING) {
				tempCounter = 50;
			}
			KEY_PRESSED = KEY_FIRE;
		}else if (keyCode == '1' || keyCode == '7') {
			// ignored
		} else if (keyCode == '*') {
			// Adds a point to SCORE directly.
			SCORE++;
		} else {
			switch (getGameAction(keyCode)) {
			case UP:
				keyPressed('2');
				break;
			case LEFT:
				keyPressed('4');
				break;
			case RIGHT:
				keyPressed('6');
				break;
			case DOWN:
				keyPressed('8');
				break;
			case FIRE:
				keyPressed('5');
				break;
			}
		}
	}

	public void keyReleased(int keyCode) {

		KEY_PRESSED = KEY_NONE;
	}

	
    /**
     * Hit-tests a tap against the current screen, and the first matching branch wins. Main-menu
     * presses only update button state through isPressed; the actions happen on release in
     * pointerReleased.
     */
    protected void pointerPressed(int x, int y) {
        x -= TX; y -= TY;
        try {
            if (MASTER_MODE == MENU) {
                boolean result = false;
                switch (MENU_MODE) {
                    case MODE_MAIN_MENU:
                        result = buttonNewGame.isPressed(x, y);
                        if (result) {
                        } else {
                            result = buttonOption.isPressed(x, y);
                            if (result) {
                            } else {
                                result = buttonHelp.isPressed(x, y);
                                if (result) {
                                } else {
                                    result = buttonAbout.isPressed(x, y);
                                    if (result) {
                                    } else {
                                        result = buttonExit.isPressed(x, y);
                                    }
                                }
                            }
                        }
                        break;
                    case MODE_HELP:
                        result = buttonBack.isPressed(x, y);
                        break;
                    case MODE_SETTING:
                        // The menu column spans x 78..281, as (360 - 203) >> 1 = 78; rows 271..316
                        // and 346..391 toggle sound and vibration between 0 and 1, matching the
                        // images paint draws at y 270 and 345.
                        if (x > (GAME_WIDTH - 203) >> 1 && x < ((GAME_WIDTH - 203) >> 1) + 203) {
                            if (y > 271 && y < 316) {
                                if (midlet.setting[0] == 0) {
                                    midlet.setting[0] = 1;
                                } else {
                                    midlet.setting[0] = 0;
                                }
                            } else if (y > 346 && y < 391) {
                                if (midlet.setting[1] == 0) {
                                    midlet.setting[1] = 1;
                                } else {
                                    midlet.setting[1] = 0;
                                }
                            }
                        }
                        result = buttonBack.isPressed(x, y);
                        break;
                    case MODE_ABOUT:
                        result = buttonBack.isPressed(x, y);
                        break;
                    default:
                        break;
                }
            } else if (MASTER_MODE == GM_WEATHER_FIXING) {
                // Pause overlay rows match paint's images at y 216, 271, 326 and 381: resume,
                // menu, sound and vibration.
                if (x > (GAME_WIDTH - 203) >> 1 && x < ((GAME_WIDTH - 203) >> 1) + 203) {
                    if (y > 214 && y < 259) { //resume
                        MASTER_MODE = GM_RESET;
                    } else if (y > 269 && y < 314) { // menu key
                        MASTER_MODE = MENU;
                        resetMenuMode(MODE_MAIN_MENU);
                    } else if (y > 324 && y < 369) {
                        if (midlet.setting[0] == 0) { // key sound on/off
                            midlet.setting[0] = 1;
                        } else {
                            midlet.setting[0] = 0;
                        }
                    } else if (y > 379 && y < 424) {
                        if (midlet.setting[1] == 0) { // key vibration on/off
                            midlet.setting[1] = 1;
                        } else {
                            midlet.setting[1] = 0;
                        }
                    }
                } else {
                    // A tap outside the column while a result shows resumes play and dismisses the
                    // result at once.
                    if (GAME_MODE == GM_RESULT) {
                        MASTER_MODE = GM_RESET;
                        keyPressed('5');
                    }
                }
            } else if (MASTER_MODE == GM_RESET && (GAME_MODE < GM_BALLMOVE || GAME_MODE >= GM_RESULT)
                    && x > GAME_WIDTH - 100 && x < GAME_WIDTH && y > 0 && y < 100) {
                keyPressed(SOFT_KEY_RIGHT);

            } else if (MASTER_MODE == GM_DIREC_FIXING) {             
        		// Try-again prompt: the bottom-left 60x40 corner (yes) restarts play and the
        		// bottom-right 50x40 corner (no) returns to the menu.
        		if(x>0 && x<60 && y>GAME_HEIGHT-40 && y<GAME_HEIGHT)
        	    	keyPressed('5');
        		else if(x>GAME_WIDTH-50 && x<GAME_WIDTH && y>GAME_HEIGHT-40 && y<GAME_HEIGHT){
            		MASTER_MODE=MENU;
                    resetMenuMode(MODE_MAIN_MENU);

            	}
            	
            } else if (MASTER_MODE == GM_RESET && x > 0 && x < GAME_WIDTH && y > 0 && y < GAME_HEIGHT-140
                	&& GAME_MODE == GM_DIREC_FIXING) {
                	dragX = x;
                	if(x>0 && x<(GAME_WIDTH>>1)-50)
                		keyPressed('4');
                	else if(x<GAME_WIDTH && x>(GAME_WIDTH>>1)+50)
                		keyPressed('6');
            } else if (MASTER_MODE == GM_SPEED_FIXING){
            	// The level banner is dismissed by a tap in its 55x55 box at x 283..338, y
            	// 185..240.
            	if (x > 283 && x < 338 && y > 185 && y < 240) {
            		keyPressed('5');
            }} else if (MASTER_MODE == 4){
            	// Game over returns to the menu on a tap once 10 frames have passed.
            	if (tempCounter>10)
            	{
            		MASTER_MODE = MENU;
                    resetMenuMode(MODE_MAIN_MENU);
                }
            	}
            else {
                	// Any other tap acts as fire for the current phase.
                	keyPressed('5');
            }
            } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    boolean isLoaded;
    byte loadingCounter;
    
    /**
     * Starts a game at level 1: resets aim, power, kicker and score, sets chances to 0 so
     * levelCheck gives 10, places the characters, and shows the level banner (MASTER_MODE 3) with
     * GAME_MODE parked at 1 until the banner is dismissed and run() calls resetMode(GM_RESET).
     */
    public void gotoNewGame() {
        midlet.level = 1;
       midlet.setHighScore();

            speed = -1;
            windPower = -1;       
            angle = 270;
playerX = 148;
            		playerY = 575;
            		pFrame = 11;
            		SCORE = 0;
            		chances = 0;
            		goalPossiblity = -1;
                    level = 1;
                    midlet.level = 1;
                    MASTER_MODE = GM_SPEED_FIXING;
                    GAME_MODE = GM_WEATHER_FIXING;
                    levelCheck();
                    settingChars();
                    tempCounter = 300;
            }

    
    /**
     * Runs menu actions on release for the button under the finger.
     */
    protected void pointerReleased(int x, int y) {
        x -= TX; y -= TY;
        KEY_PRESSED = KEY_NONE;

        if (MASTER_MODE == MENU) {
            boolean result = false;
            switch (MENU_MODE) {
                case MODE_MAIN_MENU:
                    result = buttonNewGame.isReleased(x, y);
                    if (result) {
                        // player is null before loadGameImage has run and after clean, so New Game
                        // goes through the loading screen first.
                        if (player == null) {
                            counter = 0;
                            loadingCounter = 0;
                            resetMenuMode(MODE_LOADING);
                        } else {
                        	gotoNewGame();
                        }
                    } else {
                        result = buttonHelp.isReleased(x, y);
                        if (result) {
                            resetMenuMode(MODE_HELP);
                        } else {
                            result = buttonAbout.isReleased(x, y);
                            if (result) {
                                resetMenuMode(MODE_ABOUT);
                            } else {
                                result = buttonOption.isReleased(x, y);
                                if (result) {
                                    resetMenuMode(MODE_SETTING);
                                } else {
                                    result = buttonExit.isReleased(x, y);
                                    if (result) {
                                        midlet.exit();
                                    }
                                }
                            }
                        }
                    }

                    break;
                case MODE_HELP:
                    result = buttonBack.isReleased(x, y);
                    if (result) {
                        resetMenuMode(MODE_MAIN_MENU);
                    }
                    break;
                case MODE_SETTING:
                case MODE_ABOUT:
                    result = buttonBack.isReleased(x, y);
                    if (result) {
                        resetMenuMode(MODE_MAIN_MENU);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * While aiming, sets angle directly to Math3D.angle from the arc centre (180, 532) to the
     * finger, clamped to 222..321; unlike the keys, the pointer uses the angle itself with no
     * 4-degree offset.
     */
    protected void pointerDragged(int x, int y) {
        x -= TX; y -= TY;

        if (MASTER_MODE == MENU) {
            return;
        }
        
        	if (GAME_MODE ==GM_DIREC_FIXING){		
        		
            angle = Math3D.angle(180, 532, x, y);
            if (angle < 222) {
                angle = 222;
            } else if (angle > 321) {
                angle = 321;
            }
            pointerX = 180 + ((45 * Math3D.cos(angle)) >> 14);
            pointerY = 532 + ((45 * Math3D.sin(angle)) >> 14);
        	
        	}
    }

	/**
	 * Draws nothing until startThread has run. Clears the real screen white, then translates by
	 * TX, TY so all drawing uses the 360x640 frame. Draw order gives depth: stadium, scoreboard,
	 * advert, goalpost, keeper while the ball is short of the goal, blockers, ball, then keeper,
	 * blockers and goalpost again once the ball is behind them, kicker, meters, and finally the
	 * overlay for MASTER_MODE.
	 */
	public void paint(Graphics g) {
		if (gameThread != null) {
		this.g=g;
		g.setColor(0xffffff); g.fillRect(0, 0, WIDTH, HEIGHT); g.translate(TX, TY); g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
		if (MASTER_MODE == MENU) {
            switch (MENU_MODE) {
                case MODE_SPLASH:
                    // Shows the logo for the first 40 frames, then the splash with a dot count
                    // taken from loadingCounter.
                    if (counter > 40) {
                        g.drawImage(imgSplash, GAME_WIDTH >> 1, GAME_HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
                        if (loadingCounter < 10) {
                            drawString("LOADING.", g, GAME_WIDTH-91>>1, GAME_HEIGHT - 100);
                        } else if (loadingCounter < 20) {
                            drawString("LOADING..", g, GAME_WIDTH-91>>1, GAME_HEIGHT - 100);
                        } else {
                            drawString("LOADING...", g, GAME_WIDTH-91>>1, GAME_HEIGHT - 100);
                        }
                    } else {
                        g.drawImage(imgLogo, GAME_WIDTH >> 1, GAME_HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
                    }
                    break; 
                case MODE_MAIN_MENU:
                    if (imgMenuBg != null) {
                        g.drawImage(imgMenuBg, GAME_WIDTH >> 1, GAME_HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
                        buttonNewGame.paint(g);
                        buttonOption.paint(g);
                        buttonHelp.paint(g);
                        buttonAbout.paint(g);
                        buttonExit.paint(g);
                    }
                    break;

                case MODE_HELP:
                	g.drawImage(imgMenuBg, GAME_WIDTH >> 1, GAME_HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
                    drawString(helpString, g, GAME_WIDTH-340>>1, 160);
                    buttonBack.paint(g);
                    break;

                case MODE_ABOUT:
                    g.drawImage(imgMenuBg, GAME_WIDTH >> 1, GAME_HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
                    drawString("Version 1.0", g,GAME_WIDTH-112>>1, 180);
                    drawString("Developed by", g,GAME_WIDTH-143>>1, 205);
                    g.drawImage(imgLogo, GAME_WIDTH >> 1, 50 + (GAME_HEIGHT >> 1), Graphics.VCENTER | Graphics.HCENTER);
                    buttonBack.paint(g);
                    break;

                case MODE_SETTING:
                	g.drawImage(imgMenuBg, GAME_WIDTH >> 1, GAME_HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
                    if (midlet.setting[0] >= 1) {
                        g.drawImage(imgSound[1], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 50, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawImage(imgSound[0], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 50, Graphics.TOP | Graphics.LEFT);
                    }

                    if (midlet.setting[1] >= 1) {
                        g.drawImage(imgVibration[1], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 50 + 75, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawImage(imgVibration[0], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 50 + 75, Graphics.TOP | Graphics.LEFT);
                    }
                    buttonBack.paint(g);
                    break;

                case MODE_LOADING:
                    g.drawImage(ground_stadium, 0, 0, Graphics.TOP | Graphics.LEFT);
                    if (loadingCounter < 10) {
                        drawString("LOADING.", g,GAME_WIDTH-91>>1, GAME_HEIGHT - 40);
                    } else if (loadingCounter < 20) {
                        drawString("LOADING..", g,GAME_WIDTH-91>>1, GAME_HEIGHT - 40);
                    } else {
                        drawString("LOADING...", g,GAME_WIDTH-91>>1, GAME_HEIGHT - 40);
                    }
                    break;
            }
            return;
        	
        }
		
		g.drawImage(ground_stadium, 0, 0,  Graphics.TOP | Graphics.LEFT);
		
		g.drawImage(scoreboard, GAME_WIDTH>>1, 20,Graphics.HCENTER|Graphics.TOP);
		g.drawImage(midlet.imgHome, GAME_WIDTH-12, 12, Graphics.TOP|Graphics.RIGHT);
		// drawNumber places the last digit at x 198 and moves left for the others.
		drawNumber(SCORE,198,105);
		// Three copies 200 and 202 apart keep the scrolling board filled across the screen.
		g.drawImage(ads, 4-adX, 295,  Graphics.TOP | Graphics.LEFT);
		g.drawImage(ads, 4-adX+200, 295,  Graphics.TOP | Graphics.LEFT);
		g.drawImage(ads, 4-adX+402, 295,  Graphics.TOP | Graphics.LEFT);
		// draw Goalpost
		g.drawImage(goalpost, GAME_WIDTH>>1, 250, Graphics.HCENTER | Graphics.TOP);
		// While the ball is short of the goal, the keeper is drawn before it so the ball passes in
		// front.
		if(vec_ball.element[2]<1050){
		// draw goalkeeper
			drawGoli();
		}

		// draw Blocker
		try{
		drawBlockers();
		}catch(Exception e){
			e.printStackTrace();
		}
		switch (GAME_MODE) {
		case GM_RESET: case GM_SPEED_FIXING: case GM_MOVEPLAYER:
			// draw Ball.
			 g.drawImage(shadow1, vec_ball1.element[0]  ,
			 vec_ball1.element[1] +10, Graphics.VCENTER | Graphics.HCENTER);
			// The ball sheet is a strip of 49-pixel cells; the clip shows only cell ballFrame
			// around the projected centre.
			g.setClip(vec_ball1.element[0]-25 ,
					vec_ball1.element[1]-25 , 49, 49);
			 g.drawImage(ball, vec_ball1.element[0] -25-ballFrame*49 , vec_ball1.element[1] -25 , Graphics.TOP | Graphics.LEFT);
			break;
		case GM_DIREC_FIXING:
			// draw arc
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			g.drawImage(arc, GAME_WIDTH>>1, 479, Graphics.HCENTER|Graphics.TOP);
			// draw Pointer.
			g.drawImage(pointer, pointerX, pointerY, Graphics.VCENTER | Graphics.HCENTER);
			// draw Ball.
			g.setClip(vec_ball1.element[0]-25 ,
					vec_ball1.element[1]-25 , 49, 49);	
			g.drawImage(ball, vec_ball1.element[0] -25-ballFrame*49 , vec_ball1.element[1] -25 , Graphics.TOP | Graphics.LEFT);
		
			break;
		case GM_BALLMOVE:
			// draw Ball.
			
			g.setClip(vec_ball1.element[0]-25 ,
					vec_ball1.element[1]-25 , 49, 49);	
			g.drawImage(ball, vec_ball1.element[0] -25-ballFrame*49 , vec_ball1.element[1] -25 , Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			// The shadow sits below the ball by the current arc height, so it stays on the ground
			// while the ball rises.
			if (vec_ball.element[2] < 1050)
				g.drawImage(shadow2, vec_ball1.element[0] -12, vec_ball1.element[1] -12 + (radius * Math3D.sin(180 * ballCount / length) >> 14), Graphics.TOP | Graphics.LEFT);
			break;
		case GM_BALLDEVIATE: case GM_BALLFALLING:
			g.setClip(vec_ball1.element[0]-25 ,
					vec_ball1.element[1]-25 , 49, 49);	
			g.drawImage(ball, vec_ball1.element[0] -25-ballFrame*49 , vec_ball1.element[1] -25 , Graphics.TOP | Graphics.LEFT);
			break;
		case GM_RESULT:
			g.setClip(vec_ball1.element[0]-25 ,
					vec_ball1.element[1]-25 , 49, 49);	
			g.drawImage(ball, vec_ball1.element[0] -25-ballFrame*49 , vec_ball1.element[1] -25 , Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			if (isGoal) {
				g.drawImage(goal1, GAME_WIDTH>>1, 38, Graphics.HCENTER | Graphics.TOP);
			} else {
				g.drawImage(goal2, GAME_WIDTH>>1, 37, Graphics.HCENTER | Graphics.TOP);
			}
			break;
		}
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
		// Inside the net, keeper and blockers are drawn over the ball.
		if (vec_ball.element[2] >= 1050 && vec_ball.element[2] <= 1150) {
			
			// draw goalkeeper
				drawGoli();
			
					
			// draw Blocker

			drawBlockers();
		}
		// Past the net, or lifted over the bar beyond half its path, the goalpost is drawn again
		// so the ball appears behind the frame.
		if (vec_ball.element[2] > 1150 || (ballDeviation == 1 && ballCount > (length + 40) >> 1)) {
			g.drawImage(goalpost, GAME_WIDTH>>1, 250, Graphics.HCENTER | Graphics.TOP);
			// draw goalkeeper
				drawGoli();
			
					
			// draw Blocker

			drawBlockers(); 
			}
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			
			// draw player.
			if (pFrame < 11) {
				// Kicker cells are 217x259; pFrame 11 hides the kicker.
				g.setClip(playerX, playerY - 259, 217, 259);
				g.drawImage(player, playerX - pFrame * 217, playerY - 259, Graphics.LEFT | Graphics.TOP);
			}
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			// draw chances.
			drawNumber(chances,212,147);
		
		// draw Bottom.
        g.drawImage(bottom,0 ,GAME_HEIGHT , Graphics.BOTTOM|Graphics.LEFT);
		
		// draw wind and power meters.
		if (MASTER_MODE != GM_DIREC_FIXING) {
			
			// Meters are hidden on the try-again prompt; the arrow is drawn at x 14, 54 or 94 for
			// wind direction -1, 0 or 1.
			g.drawImage(windpower, 10 , GAME_HEIGHT -12, Graphics.BOTTOM|Graphics.LEFT);
            for(int i=0; i< 14;i++)
            {
            	g.drawImage(imgWind_Defalut, 15 + i*8,GAME_HEIGHT-16, Graphics.BOTTOM|Graphics.LEFT);
            	// Fourteen wind cells 8 pixels apart, the first windPower filled: strength 6 fills
            	// six.
            	if( windPower>-1 && i < windPower)
            	g.drawImage(imgWind_Selection, 15 + i*8,GAME_HEIGHT-16, Graphics.BOTTOM|Graphics.LEFT);
            }
            // draw arrow
            g.drawImage(arrow, 54 + windDirection*40,GAME_HEIGHT -35, Graphics.BOTTOM|Graphics.LEFT);
            //power
            g.drawImage(powerImg, GAME_WIDTH-10 , GAME_HEIGHT-12, Graphics.BOTTOM|Graphics.RIGHT);
            
            for(int i=11; i >= 0;i--){
                g.drawImage(imgPower_Defalut, GAME_WIDTH- (5+powerImg.getWidth())+ i* 11,GAME_HEIGHT -15,Graphics.BOTTOM|Graphics.LEFT);
                // Twelve power cells 11 pixels apart, filled up to index speed: speed 0 fills one
                // cell and speed 11 all twelve.
                if( speed>-1 && i <= speed)
                g.drawImage(imgPower_Selection, GAME_WIDTH- (5+powerImg.getWidth())+ i* 11,GAME_HEIGHT -15, Graphics.BOTTOM|Graphics.LEFT);
            }
		}
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
		switch (MASTER_MODE) {
		case GM_RESET:
			// On a result, blockers are drawn once more and the prompt to continue is shown.
			if (GAME_MODE == GM_RESULT) {
				drawBlockers(); 
				g.drawImage(press5, GAME_WIDTH>>1,400, Graphics.HCENTER | Graphics.TOP);
			}
			break;
		case GM_WEATHER_FIXING:		
			// The band image is drawn twice under two clips, once above y 370 and once within y
			// 328..628, framing the pause buttons.
			g.setClip(0, 0, GAME_WIDTH , (GAME_HEIGHT >> 1) + 50);
			g.drawImage(imgBand, GAME_WIDTH >> 1, (GAME_HEIGHT >> 1) - 43, Graphics.VCENTER | Graphics.HCENTER);
			g.setClip(0, 328, GAME_WIDTH, 300);
			g.drawImage(imgBand, GAME_WIDTH >> 1, (GAME_HEIGHT >> 1) + 37, Graphics.VCENTER | Graphics.HCENTER);
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			g.drawImage(imgResume, (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 104, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgMenu, (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 104 + 55, Graphics.TOP | Graphics.LEFT);
			if (midlet.setting[0] >= 1) {
				g.drawImage(imgSound[1], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 104 + 110, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgSound[0], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 104 + 110, Graphics.TOP | Graphics.LEFT);
			}

			if (midlet.setting[1] >= 1) {
				g.drawImage(imgVibration[1], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 104 + 165, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgVibration[0], (GAME_WIDTH - 203) >> 1, (GAME_HEIGHT >> 1) - 104 + 165, Graphics.TOP | Graphics.LEFT);
			}
			break;
		case GM_DIREC_FIXING:					
			g.drawImage(tagain, GAME_WIDTH>>1, 410, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgYes, 10,GAME_HEIGHT-10, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(imgNo, GAME_WIDTH-10, GAME_HEIGHT-10, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case GM_SPEED_FIXING :
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			g.drawImage(imgLevel_Box, GAME_WIDTH>>1, GAME_HEIGHT>>1, Graphics.VCENTER | Graphics.HCENTER);
			int targetHeight=imgLevel_Target.getHeight();
			int targetWidth=imgLevel_Target.getWidth();
			int targetFontHeight=20;
			int gap1 =40;
			// Targets match levelCheck's thresholds and are indexed by level - 1, so level must be
			// 1..5 here.
			byte[] target = { 6, 10, 15, 18, 18 };
			for(int i=0; i<3; i++){
			// Each pass clips a 20-pixel window onto row i of the label image and places those
			// rows 40 pixels apart.
			g.setClip(GAME_WIDTH-targetWidth-gap1-10>>1, (GAME_HEIGHT-targetHeight-30>>1)+i*gap1, targetWidth, targetFontHeight);
			g.drawImage(imgLevel_Target,GAME_WIDTH-targetWidth-gap1-10>>1,(GAME_HEIGHT-targetHeight-30>>1) -i*targetFontHeight +  i*gap1, Graphics.LEFT|Graphics.TOP);
			}
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			drawLevelNum(level,GAME_WIDTH-targetWidth+gap1-20,(GAME_HEIGHT-targetHeight-30>>1) -2);
			drawLevelNum(chances,GAME_WIDTH-targetWidth+gap1-20,(GAME_HEIGHT-targetHeight-30>>1)+gap1+3);
			drawLevelNum(target[level-1],GAME_WIDTH-targetWidth+gap1-20,(GAME_HEIGHT-targetHeight-30>>1)+2*gap1);
			
			break;
		case 4: // game over
			
			g.drawImage(gover, GAME_WIDTH>>1, (GAME_HEIGHT>>1)+100, Graphics.VCENTER | Graphics.HCENTER);
			break;
		}
		}
	}
	
	
	/**
	 * Draws one cell of the sheet for gkAction, clipped around the projected keeper; cell widths
	 * are 44, 36, 146, 161, 41, 30 and 33. Mirrored strips reverse the frame order, hence the 13 -
	 * frame, 12 - frame and 9 - frame indices; shots with ballDirection above goliAngle use the
	 * unmirrored sheet.
	 */
	public void drawGoli(){
		switch(gkAction){
		case 0:
			g.setClip(gkeeper1.element[0] - 22 , gkeeper1.element[1] - 64, 44, 64);
			goli[gkAction].setPosition(gkeeper1.element[0] -22-frame*44, gkeeper1.element[1]-64);
			goli[gkAction].paint(g);
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			break;
			
		case 1:
			g.setClip(gkeeper1.element[0] - 18 , gkeeper1.element[1] - 98, 36, 98);
			goli[gkAction].setPosition(gkeeper1.element[0] -18-frame*36, gkeeper1.element[1]-98);
			goli[gkAction].paint(g);
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			break;
		case 2:
			if (ballDirection > goliAngle) {
	            g.setClip(gkeeper1.element[0] - 126 , gkeeper1.element[1] - 75, 146, 75);
	            goli[gkAction].setTransform(Sprite.TRANS_NONE);
	            goli[gkAction].setPosition((gkeeper1.element[0] - 126) - (frame * 146), gkeeper1.element[1] - 75);
	            goli[gkAction].paint(g);
	        } else {
	            g.setClip(gkeeper1.element[0] - 16 , gkeeper1.element[1] - 75, 146, 75);
	            goli[gkAction].setTransform(Sprite.TRANS_MIRROR);
	            goli[gkAction].setPosition((gkeeper1.element[0] - 16) - ((13 - frame) * 146), gkeeper1.element[1] - 75);
	            goli[gkAction].paint(g);
	        }
	        g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	        break;
		case 3:
			if (ballDirection > goliAngle) {
	            g.setClip(gkeeper1.element[0] - 134 , gkeeper1.element[1] -79, 161, 79);
	            goli[gkAction].setTransform(Sprite.TRANS_NONE);
	            goli[gkAction].setPosition((gkeeper1.element[0] - 134) - (frame * 161), gkeeper1.element[1] - 79);
	            goli[gkAction].paint(g);
	        } else {
	        	try{
	            g.setClip(gkeeper1.element[0] - 28 , gkeeper1.element[1] - 79, 161, 79);
	            goli[gkAction].setTransform(Sprite.TRANS_MIRROR);
	            goli[gkAction].setPosition((gkeeper1.element[0] - 28) - ((12 - frame) * 161), gkeeper1.element[1] - 79);
	            goli[gkAction].paint(g);
	        	}catch(Exception e){}
	        }
	        g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	        break;
		case 4:
			g.setClip(gkeeper1.element[0] - 20 , gkeeper1.element[1] - 66, 41, 66);
			goli[gkAction].setPosition(gkeeper1.element[0] - 20-frame*41, gkeeper1.element[1]-66);
			goli[gkAction].paint(g);
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			break;
		case 5:
			g.setClip(gkeeper1.element[0] - 15 , gkeeper1.element[1] - 74, 30, 74);
			goli[gkAction].setPosition(gkeeper1.element[0] -15-frame*30, gkeeper1.element[1]-74);
			goli[gkAction].paint(g);
			g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
			break;
			
		case 6:
			if (ballDirection > goliAngle) {
	            g.setClip(gkeeper1.element[0] - 20 , gkeeper1.element[1] - 62, 33, 62);
	            goli[gkAction].setTransform(Sprite.TRANS_NONE);
	            goli[gkAction].setPosition((gkeeper1.element[0] - 20) - (frame * 33), gkeeper1.element[1] - 62);
	            goli[gkAction].paint(g);
	            g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	        } else {
	            g.setClip(gkeeper1.element[0] - 16 , gkeeper1.element[1] - 62, 33, 62);
	            goli[gkAction].setTransform(Sprite.TRANS_MIRROR);
	            goli[gkAction].setPosition((gkeeper1.element[0] - 16) - ((9 - frame) * 33), gkeeper1.element[1] - 62);
	            goli[gkAction].paint(g);
	            g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	        }
		}
	}
	
	/**
	 * Level 2 and up draws blockers 0 and 1, and level 4 also draws blocker 2, each as a 27x80
	 * cell chosen by bFrame and anchored at its projected foot.
	 */
	public void drawBlockers(){
		   if (level > 1) {

	         g.setClip(pBlocker1[0].element[0],pBlocker1[0].element[1]-80,27, 80);
	         g.drawImage(blocker, pBlocker1[0].element[0] - bFrame * 27, pBlocker1[0].element[1], Graphics.BOTTOM | Graphics.LEFT);
	         g.setClip(pBlocker1[1].element[0],pBlocker1[1].element[1] -80,27, 80);
	         g.drawImage(blocker, pBlocker1[1].element[0] - bFrame * 27, pBlocker1[1].element[1], Graphics.BOTTOM | Graphics.LEFT);
	         if  (level == 4) {
	        	 g.setClip(pBlocker1[2].element[0],pBlocker1[2].element[1] -80,27, 80);
		         g.drawImage(blocker, pBlocker1[2].element[0] - bFrame * 27, pBlocker1[2].element[1], Graphics.BOTTOM | Graphics.LEFT);
			 }
	     }
		   	g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	}
	
	/**
	 * Draws digits right to left from an 18x19 horizontal strip, stepping 21 pixels left: 105 puts
	 * 5 at x, 0 at x - 21 and 1 at x - 42. The do-while draws a single 0 for zero.
	 */
	public void drawNumber(int score,int x,int y) {
		int digit = 0;
		do{ 
		digit = score % 10;
		g.setClip(x, y, 18, 19);
		g.drawImage(number, x-digit*18, y, Graphics.LEFT | Graphics.TOP);
		x-=21;
		score /= 10;
		}while(score != 0);
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	}
	
	/**
	 * Same digit loop on a vertical strip of 28-pixel rows, stepping 25 pixels left.
	 */
	public void drawChances(int score,int x,int y) {
		int digit = 0;
		do{ 
		digit = score % 10;
		g.setClip(x, y, 23, 28);
		g.drawImage(sbfont, x, y-digit*28, Graphics.LEFT | Graphics.TOP);
		x-=25;
		score /= 10;
		}while(score != 0);
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	}
	
	/**
	 * Same digit loop on a vertical strip of 22-pixel rows, stepping 17 pixels left; the parameter
	 * hides the level field.
	 */
	public void drawLevelNum(int level,int x,int y) {
		int digit = 0;
		do{ 
		digit = level % 10;
		g.setClip(x, y, 15, 22);
		g.drawImage(imgLevelNum, x, y-digit*22, Graphics.LEFT | Graphics.TOP);
		x-=17;
		level /= 10;
		}while(level != 0);
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
	
	}

	/**
	 * Centres the logical frame: a 480x800 display gives TX 60 and TY 80, and a smaller display
	 * gives negative offsets that crop the edges equally.
	 */
	protected void sizeChanged(int w, int h) {
		 WIDTH = w; 
		 HEIGHT = h;
		 TX = (WIDTH - GAME_WIDTH) >> 1; 
		 TY = (HEIGHT - GAME_HEIGHT) >> 1;
	}
	

}
