/*
 * Rajawali renderer holding one 3D object, CityStrip1, which init makes visible and nullObjects
 * releases; update does nothing.
 */
package syvilin.racewithmoto;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.renderer.RajawaliRenderer;

public class MenuBgclass extends RajawaliRenderer {

	BaseObject3D  CityStrip1;
	public MenuBgclass(Context context) {
		super(context);
	}

    public void init() {

		CityStrip1.setVisible(true);
	}
	
	public void update() {
	}

	public void nullObjects() {
		if(CityStrip1!=null) {
			CityStrip1=null;
		}
	}

}
