/*
 * Checks Math3D's fixed-point trigonometry, square root, angle and distance helpers, and the
 * rotations and perspective of Matrix and Vector3D, against hand-worked values.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The integer 3D maths, at the values their comments give. */
public class MathTest {

	@Test
	public void trigonometryFoldsEveryAngleOntoItsTable() {
		// cos(0) = 16384 puts 1.0 at 16384, so sin 30 is 8192; 210 = 180 + 30 gives -8192, and 690
		// = 720 - 30 folds like -30.
		assertEquals(-8192, Math3D.sin(210));
		assertEquals(-8192, Math3D.sin(-30));
		assertEquals(8192, Math3D.sin(150));
		assertEquals(-8192, Math3D.sin(690));
		assertEquals(16384, Math3D.cos(0));
		assertEquals(30, Math3D.aSin(8192));
		assertEquals(12, Math3D.sqrt(144));
	}

	@Test
	public void anglesAndDistancesFollowTheDirectionOfTheTarget() {
		assertEquals(90, Math3D.angle(0, 0, 0, 10));
		assertEquals(180, Math3D.angle(0, 0, -10, 0));
		assertEquals(45, Math3D.angle(0, 0, 10, 10));
		// The target lies straight up the screen, where y falls, which reads 270, while a target
		// with larger y reads 90.
		assertEquals(270, Math3D.angle(180, 532, 180, 0));
		assertEquals(10, Math3D.distance(0, 0, 10, 0));
		assertEquals(10, Math3D.distance(0, 0, 0, -10));
		assertEquals(10, Math3D.distance_angl(0, 0, 0, 10, 90));
	}

	@Test
	public void rotationsTurnAPointAndPerspectiveMapsItToTheScreen() {
		Matrix matrix = new Matrix();
		Vector3D point = new Vector3D(10, 0, 0);
		matrix.rotatez(90);
		// multiply turns the point in place, so each expected value starts from the result before
		// it; the fourth element stays 1.
		point.multiply(matrix);
		assertArrayEquals(new int[] { 0, 10, 0, 1 }, point.element);
		matrix.rotatex(90);
		point.multiply(matrix);
		assertArrayEquals(new int[] { 0, 0, 10, 1 }, point.element);
		matrix.rotatey(90);
		point.multiply(matrix);
		assertArrayEquals(new int[] { 10, 0, 0, 1 }, point.element);
		point.set_element(10, 20, 100);
		point.perspective(250);
		assertEquals(205, point.element[0]);
		assertEquals(270, point.element[1]);
	}
}
