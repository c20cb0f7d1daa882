/*
 * Reads the floor-plan objects of one map from the local database and turns each row into a
 * read-only Booth, and finds which stored rectangle on a map contains a given point. Both static
 * methods open their own DataHandler, run one query, copy the cursor values into plain values,
 * then close the cursor and the handler before returning. No state is kept between calls.
 */
package a2z.NADA2012.Classes;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Fields are written only inside getList, so a Booth created elsewhere with the default
 * constructor has every field null.
 */
public class Booth {
	private Integer _BoothID;
	public Integer BoothID(){return this._BoothID;}
	
	private Integer _MapID;
	public Integer MapID(){return this._MapID;}
	
	private String _BoothLabel;
	public String BoothLabel(){ return this._BoothLabel; }
	
	private String _CompanyName;
	public String CompanyName(){ return this._CompanyName; }
	
	/**
	 * The L and R coordinates bound a rectangle: getBoothByCoord treats clx/cly as its lower
	 * corner and crx/cry as its upper corner.
	 */
	private Float _CoordLX;
	public Float CoordLX(){ return this._CoordLX; }
	
	private Float _CoordLY;
	public Float CoordLY(){ return this._CoordLY; }
	
	private Float _CoordRX;
	public Float CoordRX(){ return this._CoordRX; }	
	
	private Float _CoordRY;
	public Float CoordRY(){ return this._CoordRY; }	
	
	private Float _OffSetX;
	public Float OffSetX(){ return this._OffSetX; }	
	
	private Float _OffSetY;
	public Float OffSetY(){ return this._OffSetY; }	
	
	private Boolean _IsFavorite;
	public Boolean IsFavorite(){ return this._IsFavorite; }	
	
	/**
	 * The LEFT JOIN keeps every fpObject row of the map even when no Booth row matches, so label
	 * and company name can come back null; those are replaced with empty strings below.
	 */
	public static ArrayList<Booth> getList(Integer mapID)
	{
		DataHandler objDataHandler = new DataHandler(null);
		Cursor myCursor = objDataHandler.executeSql("SELECT * FROM fpObject LEFT JOIN Booth ON Booth.BoothID = fpObject.BoothID WHERE fpObject.MapID=" + mapID.toString());

		ArrayList<Booth> lstBoothList = new ArrayList<Booth>();
		
		if (myCursor != null){
			if (myCursor.moveToFirst()){
				do {
					Booth booth = new Booth();
					booth._BoothID = myCursor.getInt(myCursor.getColumnIndex("boothid"));
					booth._MapID = myCursor.getInt(myCursor.getColumnIndex("mapid"));
					booth._CoordLX = myCursor.getFloat(myCursor.getColumnIndex("clx"));
					booth._CoordLY = myCursor.getFloat(myCursor.getColumnIndex("cly"));
					booth._CoordRX = myCursor.getFloat(myCursor.getColumnIndex("crx"));
					booth._CoordRY = myCursor.getFloat(myCursor.getColumnIndex("cry"));
					booth._OffSetX = myCursor.getFloat(myCursor.getColumnIndex("offsetx"));
					booth._OffSetY = myCursor.getFloat(myCursor.getColumnIndex("offsety"));
					// Any non-zero flag counts as a favorite, not just 1.
					if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice"))==0) 
						booth._IsFavorite = false;
					else
						booth._IsFavorite = true;
					if (myCursor.getString(myCursor.getColumnIndex("boothlabel"))!=null) 
						booth._BoothLabel = myCursor.getString(myCursor.getColumnIndex("boothlabel"));
					else
						booth._BoothLabel = "";
					if (myCursor.getString(myCursor.getColumnIndex("fpconame"))!=null) 
						booth._CompanyName = myCursor.getString(myCursor.getColumnIndex("fpconame"));
					else
						booth._CompanyName = "";
					lstBoothList.add(booth);
				} while (myCursor.moveToNext());
			}
		}
		
		myCursor.close();
		objDataHandler.close();
		
		return lstBoothList;
	}
	
	/**
	 * A point matches when clx <= x <= crx and cly <= y <= cry, with the bounds inclusive. For a
	 * rectangle (10,20)-(50,60), the point (30,40) matches, and so does (50,60) on its corner,
	 * while (5,40) fails clx <= 5. With LIMIT 1 the loop below runs at most once.
	 */
	public static int getBoothByCoord(int mapID, float coordX, float coordY)
    {
        String query = "";

        query += " SELECT boothid FROM fpObject WHERE MapID=" + mapID;
        query += " AND clx<=" + coordX;
        query += " AND cly<=" + coordY;
        query += " AND crx>=" + coordX;
        query += " AND cry>=" + coordY;
        query += " LIMIT 1;";

        // 0 is returned when no rectangle on the map contains the point.
        int boothid = 0;
        DataHandler objDataHandler = new DataHandler(null);
        Cursor myCursor = objDataHandler.executeSql(query);

        if (myCursor != null)
            if (myCursor.moveToFirst()) do
            {
                boothid = myCursor.getInt(myCursor.getColumnIndex("boothid"));
            } while (myCursor.moveToNext());

        myCursor.close();
        objDataHandler.close();

        return boothid;
    }

}
