/*
 * Renders the 3D bike-selection backdrop: a blended cloud plane and one model per bike, each built
 * from serialized resources. initScene sets up the lights and camera, then loads the plane and the
 * bikes. onDrawFrame then runs switchState and Update on every frame until the surface is
 * destroyed. Outside code sets switchBikeScreen, switchMenuScreen and currentScreen. switchState
 * consumes the flags to move between the menu state, where all bikes are hidden, and the bike
 * state, where only bike[currentScreen] is shown.
 */
package syvilin.racewithmoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ObjectInputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.SerializedObject3D;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureManager;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;

public class MenuWorld3D extends RajawaliRenderer {
	bike3D[] bike=null;
	boolean switchBikeScreen = false, switchMenuScreen = false;
	int currentScreen=0 ,noOfScreen=0;
	/**
	 * Parallel to bikeTireName and bikeTextureName: index i gives the model, tire model and
	 * texture for bike i. The count passed to the constructor must therefore not exceed three.
	 */
	int[] bikeName={
			R.raw.herobike_bike1_ser,
			R.raw.herobike_bike2_ser,
			R.raw.herobike_bike3_ser,
			};
	int[] bikeTireName={
			R.raw.backtyre1_bike1_ser,
			R.raw.herobike_bike3_ser,
			R.raw.backtyre1_bike1_ser,
			};
	int[] bikeTextureName={
			R.drawable.bikecol,
			R.drawable.bike2,
			R.drawable.bike3,
			};
	
	private DirectionalLight  directionalLight,directionalLight1;

	int STATE = 0;
	final int MENUSCREEN = 0, BIKESCREEN = 1;
	float zz;
	Plane menuBg = null;
	float menubgPlaneY = 0, bikebgPlaneY = 0,
		  menubgPlaneX = 0, bikebgPlaneX = 0,
		  menubgPlaneZ = 0, bikebgPlaneZ = 0;
	boolean pressed = false,onSurfaceCreated=false;
	
	public MenuWorld3D(Context context,int no) {
		super(context);
		setFrameRate(30);
		// noOfScreen bounds every later loop over bike, and it stays 0 if no is 0.
		bike=new bike3D[no];
		for(int i=0;i<no;i++){
			bike[i] =new bike3D(context);
			noOfScreen=no;
		}
		onSurfaceCreated = false;
	}

	@Override
	protected void initScene() {
		pressed=false;
		// The lights are built before initHeroBikeSelection, which attaches directionalLight to
		// each bike.
		directionalLight = new DirectionalLight();
		directionalLight.setPosition(0, 10, 10);
		directionalLight.setPower(1.5f);
		directionalLight.setLookAt(0, 0, 0);
		
		directionalLight1 = new DirectionalLight();
		directionalLight1.setPosition(0, 10, -15);
		directionalLight1.setPower(0.75f);
		directionalLight1.setLookAt(0, 0, -5);
		
		mCamera.setPosition(0, 2.6f, 30);
		mCamera.setLookAt(0, -1, 0);
		mCamera.setFogNear(0);
		mCamera.setFogFar(-150);
		mCamera.setFogColor(0x999999);
		setBackgroundColor(0x999999);
		setFogEnabled(true);
		
		initBg();
		initHeroBikeSelection();
		initsetPlane();
	}
	
	public void initsetPlane(){
		menubgPlaneX = 0;
		menubgPlaneY = 0;
		menubgPlaneZ = -80;
		menuBg=new Plane();
		// The cloud texture goes on a double-sided plane 80 units behind the origin, scaled 60 by
		// 40, with alpha blending so the texture's alpha is honoured.
		Bitmap texture = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.cloud);
		SimpleMaterial material=new SimpleMaterial();
	      
		menuBg.setMaterial(material);
		menuBg.setBlendingEnabled(true);
		menuBg.setPosition(menubgPlaneX, menubgPlaneY, menubgPlaneZ);
		menuBg.setScale(60f, 40f, 0f);
		menuBg.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuBg.setDoubleSided(true);

		menuBg.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
       addChild(menuBg);
		
	}
	
	public void crossSoundState() {
		
		
	}

	public void initBg() {
		
	}
	
	public void initHeroBikeSelection(){
		try
		{
			// Any failure, such as a resource that cannot be read, leaves the loop through the
			// catch, and later bikes get no models.
			for(int i=0;i<noOfScreen;i++){
				ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(
						bikeName[i]));
				bike[i].Bike = new BaseObject3D((SerializedObject3D) ois.readObject());
				DiffuseMaterial material=new DiffuseMaterial();
				bike[i].Bike.setMaterial(material, false);
				// the second bike has no separate tire model
				if(i!=1){
					ois.close();
					ois = new ObjectInputStream(mContext.getResources().openRawResource(
							bikeTireName[i]));
					bike[i].BikeTire = new BaseObject3D((SerializedObject3D) ois.readObject());
					material=new DiffuseMaterial();
					bike[i].BikeTire.setMaterial(material, false);
				}
				
				Bitmap texture = BitmapFactory.decodeResource(this.mContext.getResources(), bikeTextureName[i]);
				// The same bitmap is also given to the tire model.
				bike[i].Bike.addTexture(mTextureManager.addTexture(texture, TextureManager.TextureType.DIFFUSE));
				if(i!=1)
					bike[i].BikeTire.addTexture(mTextureManager.addTexture(texture, TextureManager.TextureType.DIFFUSE));	
				ois.close();
				
				bike[i].Bike.addLight(directionalLight);
				if(i!=1)
					bike[i].BikeTire.addLight(directionalLight);
				bike[i].init(i);
				addChild(bike[i].Bike);
				if(i!=1)
					addChild(bike[i].BikeTire);
				// Bikes start hidden; switchState and upadteBike decide their visibility later.
				bike[i].setVisible(false);
			}	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        super.onSurfaceCreated(gl, config);
        onSurfaceCreated = true;
    }
	
	@Override
	 public void onSurfaceDestroyed(){
		super.onSurfaceDestroyed();
		 
		 // Setting pressed before nullObjects stops onDrawFrame from calling switchState and
		 // Update on the released bikes.
		 pressed=true;
		 nullObjects();
	 }
	 
	 @Override
	 public void onDrawFrame(GL10 glUnused) {
         super.onDrawFrame(glUnused);
          if(!pressed){
        	  switchState();
        	  Update();
          }
	 }
	public void Update() {
		
		if (STATE == MENUSCREEN) {
			upadteMenu();
			
		}
		else if (STATE == BIKESCREEN) {
			upadteBike();
		}

	}

	public void upadteMenu() {
		// Runs on every menu frame, clearing any pending return request and keeping all bikes
		// hidden.
		switchMenuScreen=false;
		for(int i=0;i<noOfScreen;i++)
				bike[i].setVisible(false);
		crossSoundState();
	}

	public void upadteBike() {
		for(int i=0;i<noOfScreen;i++)
			bike[i].update();
		for(int i=0;i<noOfScreen;i++){
			if(i!=currentScreen)
				bike[i].setVisible(false);
		}
		// currentScreen must lie within 0 to noOfScreen-1, and the loop above hides every other
		// bike first.
		bike[currentScreen].setVisible(true);
		
	}

	/**
	 * Each request flag is cleared as soon as it is acted on, so one request causes one
	 * transition. If switchMenuScreen is set in the menu state, upadteMenu clears it. If
	 * switchBikeScreen is set in the bike state, it waits and fires on the next return to the
	 * menu.
	 */
	public void switchState() {
		switch (STATE) {
		case MENUSCREEN:
			if (switchBikeScreen) {
				STATE = BIKESCREEN;
				switchBikeScreen = false;
				for(int i=0;i<noOfScreen;i++)
					bike[i].setVisible(true);
			}	
			
			break;
		case BIKESCREEN:
			if (switchMenuScreen) {
				STATE = MENUSCREEN;
				switchMenuScreen = false;
				for(int i=0;i<noOfScreen;i++)
					bike[i].setVisible(false);
			}
			break;

		}

	}

	

	/**
	 * Calls each bike's own nullObjects before dropping it; pressed must already be true so that
	 * drawing no longer reaches the bikes.
	 */
	public void nullObjects() {
		if (menuBg != null)
			menuBg = null;
		
		for (int i = 0; i < noOfScreen; i++) {
			if (bike[i] != null){
				bike[i].nullObjects();
				bike[i] = null;
			}
		}
	}
}
