/*
 * Launches MainActivity under Robolectric against a local server and checks the text each intent
 * produces; the wanted test also seeds the app's WantedDB table.
 */
package com.vellatro.shutup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private String run(String path, String category, String flag) {
		// Running AsyncTask work inline means the result is already shown when setup() returns, so
		// the text can be read straight away.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(null, Uri.parse("http://127.0.0.1:8765" + path))
				.putExtra("category", category).putExtra(flag, true);
		return ((TextView) shadowOf(Robolectric.buildActivity(MainActivity.class, intent).setup().get())
				.getContentView()).getText().toString();
	}

	@Test
	public void listsCategory() {
		assertEquals("[{\"id\":12,\"category\":\"shoes\"}]", run("/items", "shoes", null));
	}

	@Test
	public void loadsItemById() {
		assertEquals("[{\"id\":12,\"category\":\"shoes\"}]", run("/items", "12", "isID"));
	}

	@Test
	public void countsCategory() {
		assertEquals("2", run("/num", "hats", "getNum"));
	}

	@Test
	public void wantedList() {
		File file = new File("/data/data/com.vellatro.shutup/databases/WantedDB");
		file.getParentFile().mkdirs();
		// Starting from no database, the wanted list is expected to come back as null.
		SQLiteDatabase.deleteDatabase(file);
		assertEquals("null", run("/items", "wanted", null));
		SQLiteDatabase.openOrCreateDatabase(file, null).execSQL("INSERT INTO wanted(id) VALUES (?), (?)", new Object[] {4, 9});
		assertEquals("Want sent", run("/want", "wanted", "isWant"));
		String text = run("/items", "wanted", null);
		// Ids 4 and 9 are expected in that order, with item 9 now carrying a wants field after the
		// want was sent.
		assertTrue(text, text.startsWith("[{\"id\":4,") && text.contains("{\"id\":9,\"category\":\"hats\",\"wants\""));
	}
}
