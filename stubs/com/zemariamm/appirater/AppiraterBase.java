/*
 * Stand-in for the Appirater library's AppiraterBase, which no registry serves; only what Atlas
 * uses. It counts each launch and, on the third, asks the user to rate the app in the market,
 * unless the user has already rated it or declined.
 */
package com.zemariamm.appirater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public class AppiraterBase extends Activity {
	
	private static final int LAUNCHES_UNTIL_PROMPT = 3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SharedPreferences prefs = getSharedPreferences("appirater", MODE_PRIVATE);
		int iLaunches = prefs.getInt("launches", 0) + 1;
		prefs.edit().putInt("launches", iLaunches).commit();
		if (prefs.getBoolean("dont_show_again", false) || iLaunches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle("Rate " + getApplicationInfo().loadLabel(getPackageManager()))
				.setMessage("If you enjoy this app, would you take a moment to rate it?")
				.setPositiveButton("Rate", (dialog, which) -> {
					prefs.edit().putBoolean("dont_show_again", true).commit();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					} catch (ActivityNotFoundException e) {
					}
				})
				.setNeutralButton("Remind me later", (dialog, which) -> prefs.edit().putInt("launches", 0).commit())
				.setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean("dont_show_again", true).commit())
				.show();
	}
}
