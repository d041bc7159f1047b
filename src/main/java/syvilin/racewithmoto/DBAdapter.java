/*
 * Stores game progress in one SQLite table through Android's SQLiteOpenHelper, mapping each row to
 * and from a Database object whose values are all TEXT columns. Rows are inserted with addVal,
 * read back in full with getAllVal, and changed by id through updateVal or updateSingleVal, so
 * callers need the id that getAllVal fills in. The schema version decides whether onCreate or
 * onUpgrade runs; deleteVal, getValCount and deleteTable remove or count rows.
 */
package syvilin.racewithmoto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBAdapter extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME="RaceWithMoto_new";
	private static final String TABLE_COUNT="Racing";
	private final ArrayList<Database> count_val=new ArrayList<Database>();
	
	private static final String KEY_ID="id";
	private static final String KEY_DISTANCE="Distance";
	private static final String KEY_COIN="Coins";
	/**
	 * Column names serve both as ContentValues keys and as the names updateSingleVal accepts. Only
	 * KEY_RATE can be named from outside this class.
	 */
	public static final String KEY_RATE="Rate";
	private static final String KEY_LEVEL="Level";
	private static final String KEY_MISSION = "Mission";
	private static final String KEY_CROWN="Crown";
	private static final String KEY_BIKE_2 = "Bike2";
	private static final String KEY_BIKE_3 = "Bike3";


	public DBAdapter(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}



	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every value column is TEXT, so numbers round-trip as strings. id is INTEGER PRIMARY KEY,
		// so SQLite assigns it on insert.
		String CREATE_COUNT_TABLE="CREATE TABLE "+ TABLE_COUNT +"("
				+ KEY_ID+" INTEGER PRIMARY KEY,"+KEY_DISTANCE+" TEXT,"+KEY_COIN+" TEXT,"+KEY_RATE+" TEXT,"+KEY_LEVEL
				+" TEXT,"+KEY_MISSION+" TEXT,"+KEY_CROWN+" TEXT,"+KEY_BIKE_2+" TEXT,"+KEY_BIKE_3+" TEXT"+")";
		db.execSQL(CREATE_COUNT_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// New installs get the bike columns from onCreate. This path adds them to a table created
		// at version 1, and SQLite appends them after the existing columns.
		if (newVersion > oldVersion) {
			String alterTable1 = "ALTER TABLE " + TABLE_COUNT + " ADD COLUMN " + KEY_BIKE_2 + " TEXT";
			db.execSQL(alterTable1);
			String alterTable2 = "ALTER TABLE " + TABLE_COUNT + " ADD COLUMN " + KEY_BIKE_3 + " TEXT";
			db.execSQL(alterTable2);
		}
	}
	
	public void addVal(Database cnt){
		
		SQLiteDatabase db=this.getWritableDatabase();

		ContentValues values=new ContentValues();
		values.put(KEY_DISTANCE, cnt.getDistanceValue());
		values.put(KEY_COIN, cnt.getCoinsValue());
		values.put(KEY_RATE, cnt.getRateValue());
		values.put(KEY_LEVEL, cnt.getLevelValue());
		values.put(KEY_MISSION, cnt.getMissionValue());
		values.put(KEY_CROWN, cnt.getCrownValue());
		values.put(KEY_BIKE_2, cnt.getBike2Value());
		values.put(KEY_BIKE_3, cnt.getBike3Value());
		
		// No id is put, so SQLite gives the new row its next id and any id held in cnt is ignored.
		db.insert(TABLE_COUNT, null, values);

		db.close();
		
	}
	
	public ArrayList<Database> getAllVal(){
		ArrayList<Database> rows =new ArrayList<Database>();
		try{

			String selectQuery="SELECT  * FROM "+TABLE_COUNT;
			SQLiteDatabase db=this.getReadableDatabase();
			Cursor cursor=db.rawQuery(selectQuery, null);
			// Columns are read by position in the order onCreate declares them, from 0 for id to 8
			// for Bike3. Reordering the schema would shift every field.
			if(cursor.moveToFirst()){
				do{
					Database cnt =new Database();
					cnt.set_Id(Integer.parseInt(cursor.getString(0)));
					cnt.setDistanceValue(cursor.getString(1));
					cnt.setCoinsValue(cursor.getString(2));
					cnt.setRateValue(cursor.getString(3));
					cnt.setLevelValue(cursor.getString(4));
					cnt.setMissionValue(cursor.getString(5));
					cnt.setCrownValue(cursor.getString(6));
					cnt.setBike2Value(cursor.getString(7));
					cnt.setBike3Value(cursor.getString(8));
					rows.add(cnt);
				}while(cursor.moveToNext());
			}
			cursor.close();
			db.close();

		}catch(Exception e){
		}
		return rows;

	}
	
	public int updateVal(Database cnt){

		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put(KEY_DISTANCE, cnt.getDistanceValue());
		values.put(KEY_COIN, cnt.getCoinsValue());
		values.put(KEY_RATE, cnt.getRateValue());
		values.put(KEY_LEVEL, cnt.getLevelValue());
		values.put(KEY_MISSION, cnt.getMissionValue());
		values.put(KEY_CROWN, cnt.getCrownValue());
		values.put(KEY_BIKE_2, cnt.getBike2Value());
		values.put(KEY_BIKE_3, cnt.getBike3Value());
		
		// Returns the number of rows changed. 0 means no row has cnt's id, as with an object built
		// without one, whose id is 0.
		return db.update(TABLE_COUNT, values, KEY_ID + " = ?", new String[] { String.valueOf(cnt.get_Id()) });

	}
	
	public int updateSingleVal(Database cnt,String Coumn){

		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		// Matching is exact and case-sensitive. A name that matches no key puts nothing, which
		// leaves the update with no column to set.
		if(Coumn.equals(KEY_DISTANCE)){
		values.put(Coumn, cnt.getDistanceValue());
		}else if(Coumn.equals(KEY_COIN)){
			values.put(Coumn, cnt.getCoinsValue());
		}
		else if(Coumn.equals(KEY_RATE)){
			values.put(Coumn, cnt.getRateValue());
		}
		else if(Coumn.equals(KEY_LEVEL)){
			values.put(Coumn, cnt.getLevelValue());
		}
		else if(Coumn.equals(KEY_MISSION)){
			values.put(Coumn, cnt.getMissionValue());
		}
		else if(Coumn.equals(KEY_CROWN)){
			values.put(Coumn, cnt.getCrownValue());
		}else if(Coumn.equals(KEY_BIKE_2)){
			values.put(Coumn, cnt.getBike2Value());
		}else if(Coumn.equals(KEY_BIKE_3)){
			values.put(Coumn, cnt.getBike3Value());
		}
		return db.update(TABLE_COUNT, values, KEY_ID + " = ?", new String[] { String.valueOf(cnt.get_Id()) });

	}



	public void deleteVal(int user_id){
		SQLiteDatabase db=this.getWritableDatabase();
		db.delete(TABLE_COUNT, KEY_ID + " = ?",new String[]{String.valueOf(user_id)});
		db.close();
	}

	public int getValCount(){
		// Counts rows by fetching every row and asking the cursor for its size.
		String countQuery="SELECT  * FROM "+TABLE_COUNT;
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor=db.rawQuery(countQuery, null);
		int count=cursor.getCount();
		cursor.close();

		return count;
	}

	public void deleteTable(){
		System.out.println("deleteTable");
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row but keeps the table, so onCreate is not needed again.
		db.execSQL("delete from Racing");
	}
}
