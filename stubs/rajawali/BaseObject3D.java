/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a scene object with its mesh,
 * place, children, material, textures and lights. It keeps the scene's state and computes model
 * matrices; it renders nothing.
 */
package rajawali;

import java.util.ArrayList;

import rajawali.lights.DirectionalLight;
import rajawali.materials.AMaterial;
import rajawali.materials.TextureInfo;

public class BaseObject3D {
	protected Geometry3D mGeometry;
	protected String mName;
	protected float mX, mY, mZ, mRotX, mRotY, mRotZ, mLookX, mLookY, mLookZ;
	protected float mScaleX = 1, mScaleY = 1, mScaleZ = 1;
	protected boolean mIsVisible = true, mRenderChildrenAsBatch, mBlendingEnabled, mDoubleSided;
	protected int mBlendFuncSFactor, mBlendFuncDFactor;
	protected BaseObject3D mParent;
	protected ArrayList<BaseObject3D> mChildren = new ArrayList<BaseObject3D>();
	protected ArrayList<TextureInfo> mTextureInfoList = new ArrayList<TextureInfo>();
	protected ArrayList<DirectionalLight> mLights = new ArrayList<DirectionalLight>();
	protected AMaterial mMaterial;

	public BaseObject3D() {
		this(new Geometry3D(new float[0], new int[0]));
	}

	public BaseObject3D(SerializedObject3D ser) {
		this(new Geometry3D(ser.getVertices(), ser.getIndices()));
	}

	protected BaseObject3D(Geometry3D geometry) {
		mGeometry = geometry;
	}

	public Geometry3D getGeometry() {
		return mGeometry;
	}

	public String getName() {
		return mName;
	}

	public void setPosition(float x, float y, float z) {
		mX = x;
		mY = y;
		mZ = z;
	}

	public void setX(float x) {
		mX = x;
	}

	public void setY(float y) {
		mY = y;
	}

	public void setZ(float z) {
		mZ = z;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getZ() {
		return mZ;
	}

	public void setLookAt(float x, float y, float z) {
		mLookX = x;
		mLookY = y;
		mLookZ = z;
	}

	public void setRotation(float rotX, float rotY, float rotZ) {
		mRotX = rotX;
		mRotY = rotY;
		mRotZ = rotZ;
	}

	public void setRotX(float rotX) {
		mRotX = rotX;
	}

	public void setRotY(float rotY) {
		mRotY = rotY;
	}

	public void setRotZ(float rotZ) {
		mRotZ = rotZ;
	}

	public float getRotX() {
		return mRotX;
	}

	public float getRotY() {
		return mRotY;
	}

	public float getRotZ() {
		return mRotZ;
	}

	public void setScale(float x, float y, float z) {
		mScaleX = x;
		mScaleY = y;
		mScaleZ = z;
	}

	public void setScaleY(float y) {
		mScaleY = y;
	}

	public void setVisible(boolean visible) {
		mIsVisible = visible;
	}

	public boolean isVisible() {
		return mIsVisible;
	}

	public void setRenderChildrenAsBatch(boolean batch) {
		mRenderChildrenAsBatch = batch;
	}

	public void setBlendingEnabled(boolean enabled) {
		mBlendingEnabled = enabled;
	}

	public void setBlendFunc(int sFactor, int dFactor) {
		mBlendFuncSFactor = sFactor;
		mBlendFuncDFactor = dFactor;
	}

	public void setDoubleSided(boolean doubleSided) {
		mDoubleSided = doubleSided;
	}

	public void setMaterial(AMaterial material) {
		setMaterial(material, true);
	}

	/**
	 * copyTextures is ignored in this stub; in Rajawali a true value carries the previous
	 * material's textures over to the new one.
	 */
	public void setMaterial(AMaterial material, boolean copyTextures) {
		mMaterial = material;
	}

	public void addTexture(TextureInfo textureInfo) {
		mTextureInfoList.add(textureInfo);
	}

	public void removeTexture(TextureInfo textureInfo) {
		mTextureInfoList.remove(textureInfo);
	}

	public ArrayList<TextureInfo> getTextureInfoList() {
		return mTextureInfoList;
	}

	public void addLight(DirectionalLight light) {
		mLights.add(light);
	}

	public void addChild(BaseObject3D child) {
		mChildren.add(child);
		child.mParent = this;
	}

	public int getNumChildren() {
		return mChildren.size();
	}

	public BaseObject3D getChildAt(int index) {
		return mChildren.get(index);
	}

	/**
	 * Computed at the call from this object's and every parent's position, rotation (degrees, Y
	 * then X then Z) and scale: parent * translate * rotate * scale, column-major.
	 */
	public float[] getModelMatrix() {
		float[] m = Matrix4.translate(mX, mY, mZ);
		m = Matrix4.multiply(m, Matrix4.rotate(mRotY, 0, 1, 0));
		m = Matrix4.multiply(m, Matrix4.rotate(mRotX, 1, 0, 0));
		m = Matrix4.multiply(m, Matrix4.rotate(mRotZ, 0, 0, 1));
		m = Matrix4.multiply(m, Matrix4.scale(mScaleX, mScaleY, mScaleZ));
		return mParent == null ? m : Matrix4.multiply(mParent.getModelMatrix(), m);
	}

	/**
	 * A separate object with the same mesh, place, material, textures, lights and cloned children.
	 */
	public BaseObject3D clone() {
		BaseObject3D c = new BaseObject3D(mGeometry);
		c.mName = mName;
		c.setPosition(mX, mY, mZ);
		c.setRotation(mRotX, mRotY, mRotZ);
		c.setScale(mScaleX, mScaleY, mScaleZ);
		c.mIsVisible = mIsVisible;
		c.mMaterial = mMaterial;
		c.mTextureInfoList.addAll(mTextureInfoList);
		c.mLights.addAll(mLights);
		for (BaseObject3D child : mChildren)
			c.addChild(child.clone());
		return c;
	}
}
