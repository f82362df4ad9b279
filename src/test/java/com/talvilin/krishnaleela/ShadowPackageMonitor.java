/*
 * Makes the hidden PackageMonitor's register and unregister do nothing; the target is named by a
 * string because the class is outside the public SDK.
 */
package com.talvilin.krishnaleela;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no shadow for the package monitor that ShareActionProvider registers on sdk 35,
 * so every screen's share menu would throw; this one registers nothing.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
	}

	/**
	 * Emptied too, since the real unregister throws when the monitor was never registered.
	 */
	@Implementation
	protected void unregister() {
	}
}
