/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the axis-aligned box of a mesh,
 * and the axis-aligned box around it once placed in the world by a model matrix.
 */
package rajawali.bounds;

import rajawali.Geometry3D;

public class BoundingBox implements IBoundingVolume {
	protected float[] mMin = new float[3], mMax = new float[3];
	protected float[] mTransformedMin = new float[3], mTransformedMax = new float[3];

	public BoundingBox(Geometry3D geometry) {
		float[] v = geometry.getVertices();
		for (int a = 0; a < 3; a++) {
			mMin[a] = Float.MAX_VALUE;
			mMax[a] = -Float.MAX_VALUE;
		}
		for (int i = 0; i + 2 < v.length; i += 3) {
			for (int a = 0; a < 3; a++) {
				mMin[a] = Math.min(mMin[a], v[i + a]);
				mMax[a] = Math.max(mMax[a], v[i + a]);
			}
		}
		System.arraycopy(mMin, 0, mTransformedMin, 0, 3);
		System.arraycopy(mMax, 0, mTransformedMax, 0, 3);
	}

	/**
	 * Sets the world box from the untransformed one, so repeated calls do not compound.
	 */
	public void transform(float[] m) {
		for (int a = 0; a < 3; a++) {
			mTransformedMin[a] = Float.MAX_VALUE;
			mTransformedMax[a] = -Float.MAX_VALUE;
		}
		for (int c = 0; c < 8; c++) {
			float x = (c & 1) == 0 ? mMin[0] : mMax[0];
			float y = (c & 2) == 0 ? mMin[1] : mMax[1];
			float z = (c & 4) == 0 ? mMin[2] : mMax[2];
			for (int a = 0; a < 3; a++) {
				float w = m[a] * x + m[4 + a] * y + m[8 + a] * z + m[12 + a];
				mTransformedMin[a] = Math.min(mTransformedMin[a], w);
				mTransformedMax[a] = Math.max(mTransformedMax[a], w);
			}
		}
	}

	public boolean intersectsWith(IBoundingVolume boundingVolume) {
		BoundingBox o = (BoundingBox) boundingVolume;
		for (int a = 0; a < 3; a++) {
			if (mTransformedMin[a] > o.mTransformedMax[a] || mTransformedMax[a] < o.mTransformedMin[a])
				return false;
		}
		return true;
	}
}
