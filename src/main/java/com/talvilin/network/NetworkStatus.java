/*
 * Reports whether the device has an active network that is connected, using the system
 * ConnectivityManager.
 */
package com.talvilin.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

	
	public static boolean isInternetAvailable(Context cntx){
		ConnectivityManager CManager = (ConnectivityManager)cntx
		                .getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		if (NInfo != null && NInfo.isConnected())
		{
		    return true;
		} else {
			return false;
		}
	}

}
