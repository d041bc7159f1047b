/*
 * Sets up and spins a bike model and, for every id except 1, its tire model; Bike, and BikeTire
 * when it is used, must be assigned before init.
 */
package syvilin.racewithmoto;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.renderer.RajawaliRenderer;

public class bike3D extends RajawaliRenderer {

	BaseObject3D Bike = null;
	BaseObject3D BikeTire = null;
	float rotateY = 0.0f;
	
	int id = 0;
	public bike3D(Context c)
	{ 
		super(c); 
		
	}
	 
	public void init(int Bkid)
	{
		id = Bkid;
		Bike.setPosition(0f, 0f, 0f); 
		Bike.setVisible(true);	
		Bike.setScale(4f, 4f, 4f);
		if(id != 1)
		{
			BikeTire.setScale(4f, 4f, 4f);
		}
	}
	public void setVisible(boolean visible)
	{
		Bike.setVisible(visible);
		if(id != 1)
		{
			BikeTire.setVisible(visible);
		}
	}
	public void update()
	{
		// With a tire, rotateY goes up twice per call: from 0 the bike gets 1 and the tire 2, and
		// the next call starts at 2.
		Bike.setRotY(rotateY += 1);
		if(id != 1)
		{
			BikeTire.setRotY(rotateY += 1);
		}
	}
	public void nullObjects()
	{
		if(Bike != null)
		{
			Bike = null;
		}
		if(id != 1)
		{
			if(BikeTire != null)
			{
				BikeTire = null;
			}
		}
	}
}
