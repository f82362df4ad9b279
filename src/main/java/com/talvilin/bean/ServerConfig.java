/*
 * Holds configuration values as plain strings, along with a list of TabInfo entries that is
 * created only when first needed. Values are set one at a time and read back through getters, and
 * the tab list can be emptied and dropped.
 */
package com.talvilin.bean;

import java.util.ArrayList;

public class ServerConfig {
	private String androidAdMob, updatedVersionCode;
	private String androidAdMobInterstitial;
	private String androidAnalytic;
	private String shareAppText, enableWebJavaScript;
	private ArrayList<TabInfo> tabInfoList;

	public void setAndroidAdMob(String androidAdMob) {
		this.androidAdMob = androidAdMob;
	}

	public String getAndroidAdMob() {
		return androidAdMob;
	}

	public void setUpdatedVersionCode(String updatedVersionCode) {
		this.updatedVersionCode = updatedVersionCode;
	}

	public String getUpdatedVersionCode() {
		return updatedVersionCode;
	}

	public void setAndroidAdMobInterstitial(String androidAdMobInterstitial) {
		this.androidAdMobInterstitial = androidAdMobInterstitial;
	}

	public String getAndroidAdMobInterstitial() {
		return androidAdMobInterstitial;
	}

	public void setAndroidAnalytic(String androidAnalytic) {
		this.androidAnalytic = androidAnalytic;
	}

	public String getAndroidAnalytic() {
		return this.androidAnalytic;
	}

	public void setShareAppText(String shareAppText) {
		this.shareAppText = shareAppText;
	}

	public String getShareAppText() {
		return this.shareAppText;
	}

	/**
	 * The list is created on the first call, so getTabList returns null until add has been called
	 * at least once.
	 */
	public void add(TabInfo tabInfo) {
		if (tabInfoList == null)
			tabInfoList = new ArrayList<TabInfo>();
		tabInfoList.add(tabInfo);
	}

	public ArrayList<TabInfo> getTabList() {
		return tabInfoList;
	}

	public void setEnableWebJavaScript(String enableWebJavaScript) {
		this.enableWebJavaScript = enableWebJavaScript;
	}

	public String getEnableWebJavaScript() {
		return enableWebJavaScript;
	}

	/**
	 * Empties the list and then drops it, so getTabList returns null afterwards and the next add
	 * starts a fresh list.
	 */
	public void cleanTabList() {
		if (tabInfoList != null) {
			tabInfoList.clear();
			tabInfoList = null;
		}
	}

}
