package com.talvilin.network;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the app's web pages; it keeps the platform's default behaviour.
 */
public class GHJBWebCall extends WebChromeClient {
}
