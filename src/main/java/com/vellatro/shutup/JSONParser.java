/*
 * Posts a URL-encoded form and reads the reply as text, which getJSONFromUrl parses as a JSON
 * array and getNum as an integer, each turning any failure into a default.
 */
package com.vellatro.shutup;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/** Posts forms to the item server. */
public class JSONParser {

	private String post(String url, List<NameValuePair> params) throws Exception {
		URLConnection connection = new URL(url).openConnection();
		// Output must be enabled before the form body can be written to the connection.
		connection.setDoOutput(true);
		new UrlEncodedFormEntity(params).writeTo(connection.getOutputStream());
		return EntityUtils.toString(new InputStreamEntity(connection.getInputStream()));
	}

	public JSONArray getJSONFromUrl(String url, List<NameValuePair> params) {
		try {
			return new JSONArray(post(url, params));
		} catch (Exception e) {
			// Network and parse errors alike yield null, so callers must handle it.
			return null;
		}
	}

	public int getNum(String url, List<NameValuePair> params) {
		try {
			// Trimming lets a reply such as "2\n" parse as 2; a failure returns 0, same as an
			// empty count.
			return Integer.parseInt(post(url, params).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public void submitWant(String url, List<NameValuePair> params) {
		getJSONFromUrl(url, params);
	}
}
