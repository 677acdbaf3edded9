/*
 * A menu button of the canvas: the rectangle of its normal image with the top-left corner at
 * (x, y). pointerPressed asks isPressed, which holds the button while the tap lies inside it;
 * paint then shows the pressed image, or the normal one where there is none. pointerReleased asks
 * isReleased, which is true only for a release inside a held button and lets go of it either way.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {

	int x, y;
	Image normal, pressed;
	boolean isHeld = false;

	public Button(int x, int y, Image normal, Image pressed) {
		this.x = x;
		this.y = y;
		this.normal = normal;
		this.pressed = pressed;
	}

	boolean contains(int px, int py) {
		return px >= x && px < x + normal.getWidth() && py >= y && py < y + normal.getHeight();
	}

	public boolean isPressed(int px, int py) {
		isHeld = contains(px, py);
		return isHeld;
	}

	public boolean isReleased(int px, int py) {
		boolean result = isHeld && contains(px, py);
		isHeld = false;
		return result;
	}

	public void paint(Graphics g) {
		g.drawImage(isHeld && pressed != null ? pressed : normal, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
