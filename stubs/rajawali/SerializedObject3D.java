/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x), which no registry serves: the mesh
 * data that the game's res/raw/*_ser models hold, written with Java serialization.
 */
package rajawali;

import java.io.Serializable;

public class SerializedObject3D implements Serializable {
	private static final long serialVersionUID = 1L;

	protected float[] mVertices;
	protected int[] mIndices;

	public SerializedObject3D(float[] vertices, int[] indices) {
		mVertices = vertices;
		mIndices = indices;
	}

	public float[] getVertices() {
		return mVertices;
	}

	public int[] getIndices() {
		return mIndices;
	}
}
