/*
 * Holds one row of the progress table as plain strings plus the integer id, which DBAdapter writes
 * from and fills in when reading.
 */
package syvilin.racewithmoto;

public class Database {

	/**
	 * Stays 0 unless it is set. DBAdapter's updates match on it, while inserts ignore it.
	 */
	int id;
	String dist,coins,rating,level,mission,crown,bike2,bike3;
	/**
	 * Builds a row before insertion, with id left at 0 until getAllVal supplies the real one.
	 */
	public Database(String distance,String coins,String rate,String Stage,String Level,String Mission,String Crown,String bike2,String bike3){
		this.dist=distance;
		this.coins=coins;
		this.rating=rate;
		this.level=Level;
		this.mission=Mission;
		this.crown=Crown;
		this.bike2=bike2;
		this.bike3=bike3;
	}

	/**
	 * Carries an existing id, so the object can be passed straight to updateVal or
	 * updateSingleVal.
	 */
	public Database(int id,String distance,String coins,String rate,String Stage,String Level,String Mission,String Crown,String bike2,String bike3){
		this.id=id;
		this.dist=distance;
		this.coins=coins;
		this.rating=rate;
		this.level=Level;
		this.mission=Mission;
		this.crown=Crown;
		this.bike2=bike2;
		this.bike3=bike3;
	}

	/**
	 * Used by getAllVal, which then sets every field through the setters.
	 */
	public Database(){

	}

	public void set_Id(int i){
		this.id=i;
	}

	public void setDistanceValue(String distance){
		this.dist=distance;
	}
	public void setCoinsValue(String coins){
		this.coins=coins;
	}
	public void setRateValue(String rate){
		this.rating=rate;
	}
	public void setLevelValue(String level){
		this.level=level;
	}
	public void setMissionValue(String mission){
		this.mission=mission;
	}
	public void setCrownValue(String crown){
		this.crown=crown;
	}
	public void setBike2Value(String bike2){
		this.bike2=bike2;
	}
	public void setBike3Value(String bike3){
		this.bike3=bike3;
	}
	
	
	
	public String getDistanceValue(){
		return dist;
	}
	public String getCoinsValue(){
		return coins;
	}
	public String getRateValue(){
		return rating;
	}
	public String getLevelValue(){
		return level;
	}
	
	public String getMissionValue(){
		return mission;
	}
	public String getCrownValue(){
		return crown;
	}
	public String getBike2Value(){return bike2;}
	public String getBike3Value(){return bike3;}
	public int get_Id(){
		return id;
	}
}
