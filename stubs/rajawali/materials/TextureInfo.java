/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): a texture added to the texture
 * manager, holding its bitmap and type.
 */
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureInfo {
	protected Bitmap mTexture;
	protected TextureManager.TextureType mTextureType;

	public TextureInfo(Bitmap texture, TextureManager.TextureType type) {
		mTexture = texture;
		mTextureType = type;
	}
}
