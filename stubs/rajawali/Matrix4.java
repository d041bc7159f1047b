/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the 4x4 column-major matrix
 * arithmetic that model matrices need.
 */
package rajawali;

public class Matrix4 {
	public static float[] identity() {
		float[] m = new float[16];
		m[0] = m[5] = m[10] = m[15] = 1;
		return m;
	}

	public static float[] translate(float x, float y, float z) {
		float[] m = identity();
		m[12] = x;
		m[13] = y;
		m[14] = z;
		return m;
	}

	public static float[] scale(float x, float y, float z) {
		float[] m = identity();
		m[0] = x;
		m[5] = y;
		m[10] = z;
		return m;
	}

	/**
	 * Rotation by angle degrees about the unit axis (x, y, z).
	 */
	public static float[] rotate(float angle, float x, float y, float z) {
		double r = Math.toRadians(angle);
		float c = (float) Math.cos(r), s = (float) Math.sin(r), t = 1 - c;
		float[] m = identity();
		m[0] = t * x * x + c;
		m[1] = t * x * y + s * z;
		m[2] = t * x * z - s * y;
		m[4] = t * x * y - s * z;
		m[5] = t * y * y + c;
		m[6] = t * y * z + s * x;
		m[8] = t * x * z + s * y;
		m[9] = t * y * z - s * x;
		m[10] = t * z * z + c;
		return m;
	}

	public static float[] multiply(float[] a, float[] b) {
		float[] m = new float[16];
		for (int col = 0; col < 4; col++)
			for (int row = 0; row < 4; row++) {
				float sum = 0;
				for (int k = 0; k < 4; k++)
					sum += a[k * 4 + row] * b[col * 4 + k];
				m[col * 4 + row] = sum;
			}
		return m;
	}
}
