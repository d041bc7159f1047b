/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): keeps the textures a renderer
 * adds. Nothing is uploaded, since nothing renders here.
 */
package rajawali.materials;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class TextureManager {
	public enum TextureType {
		DIFFUSE, BUMP
	}

	protected ArrayList<TextureInfo> mTextureInfoList = new ArrayList<TextureInfo>();

	public TextureInfo addTexture(Bitmap texture, TextureType textureType) {
		TextureInfo info = new TextureInfo(texture, textureType);
		mTextureInfoList.add(info);
		return info;
	}
}
