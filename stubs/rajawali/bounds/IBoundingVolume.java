/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a volume that can be placed in the
 * world by a model matrix and tested against another.
 */
package rajawali.bounds;

public interface IBoundingVolume {
	void transform(float[] matrix);

	boolean intersectsWith(IBoundingVolume boundingVolume);
}
