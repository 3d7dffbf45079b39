/*
 * Runs one HTTP request off the UI thread while a progress dialog is shown, then hands the outcome
 * to an OnTaskCompleted listener. The constructor stores the request settings and, for the
 * "wanted" category, opens the local WantedDB database. doInBackground builds the request
 * parameters, reading saved ids from that database when needed. It then submits a want, fetches a
 * count or fetches a JSON array. onPostExecute closes the dialog and reports the stored results.
 */
package com.vellatro.shutup;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class ProgressTask extends AsyncTask<String, Void, Boolean> {

	private ProgressDialog dialog;
	private Context context;
	private OnTaskCompleted listener;
	private JSONArray theArray;
	private String dlURL;
	private String catName;
	/**
	 * These flags choose the single request doInBackground makes, checked in the order isWant,
	 * then isNum, then the JSON fetch.
	 */
	private boolean isID = false, isWant = false, isNum = false;
	private int numItems = 0;
	private SQLiteDatabase db;
	
	
	public ProgressTask(OnTaskCompleted listener, String theURL, String categoryName, Context theContext, boolean isAnID, boolean isAddWant, boolean getNum) {
		
		this.listener = listener;
		this.context = theContext;
		dialog = new ProgressDialog(context);
		dlURL = theURL;
		catName = categoryName;
		isID = isAnID;
		isWant = isAddWant;
		isNum = getNum;

		// Only the "wanted" category opens the database; if opening fails, db stays null and
		// doInBackground returns false without a request.
		if (catName.equalsIgnoreCase("wanted")) {
        	String DB_PATH = "/data/data/com.vellatro.shutup/databases/";
        	String DB_NAME = "WantedDB";
        	try{
        		db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        	} catch (SQLiteException sqle) {
        		sqle.printStackTrace();
        	}
			if(db != null) {
				db.execSQL("CREATE TABLE IF NOT EXISTS wanted(id INT,picurl VARCHAR);");				
	        }
	    	
		}	
	}

	@Override
	protected void onPreExecute() {
		this.dialog.setMessage("Loading items...");
		this.dialog.show();
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// theArray stays null unless the JSON fetch ran, and numItems stays 0 unless the count
		// request ran.
		listener.onTaskCompleted(theArray, isWant, isNum, numItems);
	}

	@Override
	public Boolean doInBackground(final String... args) {

		JSONParser jParser = new JSONParser();

		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// isID sends catName as the "id" parameter instead of "category".
		if (isID) {
			params.add(new BasicNameValuePair("id", catName));
		} else {
			params.add(new BasicNameValuePair("category", catName));
		}
		
		if (catName.equalsIgnoreCase("wanted")) {
			
			if (db == null) {
				return false;
			}
		
			Cursor c=db.rawQuery("SELECT * FROM wanted", null);
        
			// An empty table ends the task before any request, so the listener receives a null
			// array.
			if(c.getCount()==0) {
				c.close();
				db.close();
				return null;
			}
			
			StringBuffer buffer = new StringBuffer();
			while(c.moveToNext())
			{
				
				// Each id is followed by a colon, so ids 3 and 7 produce "3:7:".
				buffer.append(c.getString(0)+":");
			}
			c.close();
			db.close();
			
			params.add(new BasicNameValuePair("ids",buffer.toString()));

		}
		
		if(isWant) {
			jParser.submitWant(dlURL, params);
		} else if (isNum) {
			numItems = jParser.getNum(dlURL, params);
		} else {
			theArray = jParser.getJSONFromUrl(dlURL, params);
		}
		

		return null;
	}
	
}
