/*
 * Both methods fetch JSON over HTTP GET through one shared HttpGet: getJahre from a caller-given
 * URL and getMeldungen from a fixed list path plus the year. The body is parsed only when the
 * status is 200 (a JSON array for getJahre, a JSON object for getMeldungen). Every failure (bad
 * URL, I/O error, other status, invalid JSON) is printed and turns into a null return.
 */
package com.lanlaren.dav.io;

import com.lanlaren.HttpGet.HttpGet;
import com.lanlaren.HttpGet.HttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresseNetworkInterface {

	/**
	 * The TAG is used for logging.
	 */
	public static final String TAG = PresseNetworkInterface.class.getSimpleName();

	/**
	 * Used for basic HTTP-GET or POST (SOAP) requests.
	 */
	private HttpGet httpGet = new HttpGet();

	/**
	 * Returns the body at url parsed as a JSONArray, or null when loading fails, the status isn't
	 * 200 or the body isn't a JSON array.
	 */
	public JSONArray getJahre(String url) {
		// Set before each request because the HttpGet instance is shared with getMeldungen.
		httpGet.setAccept("application/json");
		JSONArray jArray = null;
		HttpResponse response = null;
		try {
			response = httpGet.loadFromURL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			System.err.println("The first parameter has to be an URL.");
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("IOException - Are you connected to the internet?");
		}
		
		if (response!=null) {
			// Any other status, for example 404, leaves jArray null, the same result a parse
			// failure gives.
			if(response.responseCode==HttpURLConnection.HTTP_OK) {
				try {
					jArray = new JSONArray(response.body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		return jArray;
		
	}
	
	/**
	 * Appends year to the fixed list path as given, without encoding. Returns null in the
	 * same cases as getJahre.
	 */
	public JSONObject getMeldungen(String year) {
		httpGet.setAccept("application/json");
		JSONObject j_obj = null;
		HttpResponse response = null;
		try {
			response = httpGet.loadFromURL("http://service.lawyer-association.example/press/arge/verkehrsrecht/list/"+year);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			System.err.println("The first parameter has to be an URL.");
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("IOException - Are you connected to the internet?");
		}
		
		if (response!=null) {
			if(response.responseCode==HttpURLConnection.HTTP_OK) {
				try {
					j_obj = new JSONObject(response.body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		return j_obj;
	}
}
