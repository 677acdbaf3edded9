/**
 * A homogeneous point x, y, z with w kept at 1, changed in place by translate, scale and multiply
 * and mapped to screen coordinates by perspective.
 */
public class Vector3D {
  public int element[] = new int[4];

  public Vector3D() {
    element[0] = element[1] = element[2] = 0;
    element[3] = 1;
  }

  public Vector3D(Vector3D v) {
    for (int i = 0; i < 4; i++)
      element[i] = v.element[i];
  }

  public Vector3D(int x, int y, int z) {
    element[0] = x;
    element[1] = y;
    element[2] = z;
    element[3] = 1;
  }

  public void set_element(int x, int y, int z) {
    element[0] = x;
    element[1] = y;
    element[2] = z;
    element[3] = 1;
  }

  public Vector3D negative() {
    for (int i = 0; i < 3; i++)
      element[i] = -element[i];
    return this;
  }

  public void scale(int f) {
    for (int i = 0; i < 3; i++)
      element[i] = element[i] * f;
  }

  public void translate(int tX, int tY, int tZ) {
    element[0] += tX;
    element[1] += tY;
    element[2] += tZ;
  }
  public void multiply(Matrix m) {
    int[] e = new int[4];
    for (int i = 0; i < 4; i++) {
      e[i] = 0;
      for (int j = 0; j < 4; j++) {
        // Each term of row i is divided separately; after rotatez(90), (10,0,0) becomes (0,10,0).
        e[i] += element[j] * m.element[i][j] / m.element[3][3];
      }
    }
    for (int i = 0; i < 4; i++)
      element[i] = e[i];
  }
  public void perspective(int distance) {
    // z must be nonzero; x and y scale by distance/z around 180, 320, with y flipped so larger y
    // draws higher, and z becomes -1/z in the 16384 fixed-point unit.
    element[0] =  180+ (element[0]*distance/element[2]);
    element[1] =320+(-1*(element[1]*distance/element[2]));
    element[2] = -16384 / element[2];

  }
}
