/**
 * A 4x4 integer transform for Vector3D.multiply, which divides every product by element[3][3].
 * reset makes an identity with 1 on the diagonal, and each rotate method rebuilds the whole matrix
 * as one rotation rather than composing onto it.
 */
public class Matrix {
  int element[][] = new int[4][4];
  public Matrix() {
    reset();
  }

  public Matrix(Matrix m) {
    for (int i = 0; i < 4; i++)
      for (int j = 0; j < 4; j++)
        element[i][j] = m.element[i][j];
  }

  public void reset() {
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 4; j++)
        if (i == j)
          element[i][j] = 1;
        else
          element[i][j] = 0;
    }
  }

  public void rotatex(int degree) {
    int
        sin = 0, cos = 0;
    sin = Math3D.sin(degree);
    cos = Math3D.cos(degree);
    reset();
    // The 16384 diagonal, including element[3][3], lets multiply scale sin and cos products back
    // to units and keeps w at 1.
    for (int i = 0; i < 4; i++)
      element[i][i] = 16384;
    element[1][1] = cos;
    element[2][2] = cos;
    element[1][2] = -sin;
    element[2][1] = sin;
  }

  public void rotatey(int degree) {
    int sin = 0, cos = 0;
    sin = Math3D.sin(degree);
    cos = Math3D.cos(degree);
    reset();
    for (int i = 0; i < 4; i++)
      element[i][i] = 16384;
    element[0][0] = cos;
    element[2][2] = cos;
    element[0][2] = sin;
    element[2][0] = -sin;
  }

  public void rotatez(int degree) {
    int sin = 0, cos = 0;
    sin = Math3D.sin(degree);
    cos = Math3D.cos(degree);
    reset();
    for (int i = 0; i < 4; i++)
      element[i][i] = 16384;
    element[0][0] = cos;
    element[1][1] = cos;
    element[0][1] = -sin;
    element[1][0] = sin;

  }

}
