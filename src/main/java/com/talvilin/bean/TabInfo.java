/*
 * Pairs a tab's title with the url its page loads. Both are null until set, and nothing checks the
 * url's form.
 */
package com.talvilin.bean;

/**
 * One tab of the server configuration: its title and the url its page loads.
 */
public class TabInfo {
	private String title, url;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
