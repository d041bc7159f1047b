/*
 * Holds one input event for the game: an action code from the constants below, touch coordinates,
 * pointer count and active pointer, and key code and value. It is a plain mutable holder, and each
 * setter overwrites the stored value.
 */
package syvilin.racewithmoto;

public class UserEvent {
	
	public static final int actionDown = 0;
	public static final int actionUp   = 1;
	public static final int actionMove = 2;
	public static final int keyDown    = 3;
	public static final int keyUp      = 4;
	public static final int keyRepeated= 5;
	public static final int pointerDown= 6;
	public static final int pointerUp  = 7; 
	int pointerCnt;  
	private int x = 0; 
	private int y = 0;
	private int keyCode = 0;
	private String keyValue = "";
	/**
	 * A new event reports actionDown, value 0, until setAction is called.
	 */
	private int action = actionDown; 
	int pointerIndex = 0;
	int ActivePointer = 0;
	/* 0-Down,1-Up,2-Move,3-Key Down,4-Key Up,5-Key Repeat*/
	
	public void setPointerCnt(int cnt)
	{
		pointerCnt = cnt;
	}
	public int getPointerCnt()
	{
		return pointerCnt;
	}
	public void setActivePointer(int id)
	{
		ActivePointer = id;
	}
	public void setAction(int action) {
		this.action = action;
	}

	public int getAction() {
		return action;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getX() {
		return x;
	}

	public void setY(int y) { 
		this.y = y;
	}

	public int getY() {
		return y;
	}
	
	public void setKeyCode(int code) {
		keyCode = code;
	}

	public int getKeyCode() {
		return keyCode;
	}
	
	public void setKeyValue(String value) {
		keyValue = value;
	}
	
	public String getKeyValue() {
		return keyValue;
	}
}
