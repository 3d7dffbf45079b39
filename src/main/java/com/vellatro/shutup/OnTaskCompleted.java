package com.vellatro.shutup;

import org.json.JSONArray;

/** Receives what a ProgressTask loaded. */
public interface OnTaskCompleted {
	/**
	 * numItems only means something when isNum is set, and items may be null.
	 */
	void onTaskCompleted(JSONArray items, boolean isWant, boolean isNum, int numItems);
}
