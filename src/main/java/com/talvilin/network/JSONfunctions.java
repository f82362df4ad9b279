/*
 * Fetches a URL with an HTTP POST through the Apache client, reads the whole response body as
 * UTF-8 text and parses it into a JSONObject.
 */
package com.talvilin.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class JSONfunctions {
	private final static String TAG = JSONfunctions.class.getName();

	/**
	 * Returns null on any failure, whether in the network call, the reading or a body that is not
	 * a JSON object, since the exception is only logged and jsonObject stays unset.
	 */
	public static JSONObject getJSONfromURL(String url){
		InputStream is = null;
		String result = "";
		JSONObject jsonObject = null;
		// Download JSON data from URL
		BufferedReader reader = null;
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);				
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();            

			//convert response to string
			reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// Each line gets a newline after it, so the text matches the body except for line
			// endings.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			result=sb.toString();	
			jsonObject = new JSONObject(result);	
		} catch(Exception e){
			Log.e(TAG, "Error downloading JSONObject data " + e.toString());
		} finally {
			// Errors while closing are swallowed so cleanup cannot replace the result.
			try {
				if(is != null) {
					is.close();
				}    
				if(reader != null) {
					reader.close();
				}
			} catch(Exception e){}
		}
		return jsonObject;
	}
}
