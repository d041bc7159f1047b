/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a mesh's vertices and indices,
 * and its bounding box.
 */
package rajawali;

import rajawali.bounds.BoundingBox;

public class Geometry3D {
	protected float[] mVertices;
	protected int[] mIndices;
	protected BoundingBox mBoundingBox;

	public Geometry3D(float[] vertices, int[] indices) {
		mVertices = vertices;
		mIndices = indices;
	}

	public float[] getVertices() {
		return mVertices;
	}

	public int[] getIndices() {
		return mIndices;
	}

	/**
	 * The box around the untransformed mesh, made once and shared by every object using the mesh.
	 */
	public BoundingBox getBoundingBox() {
		if (mBoundingBox == null)
			mBoundingBox = new BoundingBox(this);
		return mBoundingBox;
	}
}
