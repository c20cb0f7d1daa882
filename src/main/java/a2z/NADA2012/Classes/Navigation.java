/*
 * Supplies the fixed main-menu entries, each with an ID, a label and a drawable resource, built in
 * code without touching the database.
 */
package a2z.NADA2012.Classes;

import a2z.NADA2012.R;

import java.util.ArrayList;

public class Navigation {
	
	private Integer _NavID;
	public Integer NavID(){return this._NavID;}
	
	private String _Name;
	public String Name(){ return this._Name; }
	
	private Integer _Image;
	public Integer Image(){ return this._Image; }
	
	public Navigation(Integer navID, String name, Integer image){
		 
		this._NavID = navID;
		this._Name = name;
		this._Image = image;
	}
	
	/**
	 * A new list is built on each call. IDs run 1 to 10 in list order, so an entry's position plus
	 * one equals its NavID.
	 */
	public static ArrayList<Navigation> getList()
	{
		ArrayList<Navigation> lstNavigationList = new ArrayList<Navigation>();
		
		lstNavigationList.add(new Navigation(1, "Exhibitors", R.drawable.ic_list_exhibitor));
		lstNavigationList.add(new Navigation(2, "Map", R.drawable.ic_list_floorplan));
		lstNavigationList.add(new Navigation(3, "My Planner", R.drawable.ic_list_planner));
		lstNavigationList.add(new Navigation(4, "Schedule", R.drawable.ic_list_calendar));
		lstNavigationList.add(new Navigation(5, "Speakers", R.drawable.ic_list_speaker));
		lstNavigationList.add(new Navigation(6, "Tracks", R.drawable.ic_list_tracks));
		lstNavigationList.add(new Navigation(7, "Local Info", R.drawable.ic_list_local));
		lstNavigationList.add(new Navigation(8, "Event Info", R.drawable.ic_list_info));
		lstNavigationList.add(new Navigation(9, "Buzz", R.drawable.ic_list_buzz));
		lstNavigationList.add(new Navigation(10, "Twitter", R.drawable.ic_list_twitter));
		
		return lstNavigationList;
	}

}
