/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the base of the materials. No
 * shader is built, since nothing renders here.
 */
package rajawali.materials;

public abstract class AMaterial {
}
