/*
 * Starts one ProgressTask built from the launching intent's data URL, category extra and three
 * flags, with itself as listener, and shows what comes back in a single TextView.
 */
package com.vellatro.shutup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONArray;

/** Runs the ProgressTask that the intent describes and shows its result. */
public class MainActivity extends Activity implements OnTaskCompleted {

	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(text = new TextView(this));
		Intent intent = getIntent();
		new ProgressTask(this, intent.getDataString(), intent.getStringExtra("category"), this,
				intent.getBooleanExtra("isID", false), intent.getBooleanExtra("isWant", false),
				intent.getBooleanExtra("getNum", false)).execute();
	}

	@Override
	public void onTaskCompleted(JSONArray items, boolean isWant, boolean isNum, int numItems) {
		// A count takes priority over a want; otherwise the array is printed, and a null array
		// shows as "null".
		text.setText(isNum ? "" + numItems : isWant ? "Want sent" : "" + items);
	}
}
