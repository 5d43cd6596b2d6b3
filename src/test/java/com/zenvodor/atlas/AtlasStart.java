/*
 * Drives the Atlas activity under Robolectric the way a user would and prints what results, and
 * AtlasTest reuses its helpers. launch builds the activity, and pageFinished then fires the
 * page-loaded callback that Robolectric's WebView never sends. select and menu act on that
 * activity. The start test reads two system properties: the launch count, and a comma-separated
 * list of menu item names to tap in turn.
 */
package com.zenvodor.atlas;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: runs Atlas in Robolectric as a user would and prints what the screen shows. Left out
 * of surefire's default run; README gives its command and its two properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasStart {
	
	/** Starts Atlas as many times as iLaunches says, each a new launch, and returns the last. */
	static Atlas launch(int iLaunches) {
		// iLaunches must be at least 1; with 0 the loop never runs, atlas stays null, and
		// pageFinished fails on it.
		Atlas atlas = null;
		for (int i = 0; i < iLaunches; i++) {
			// Each pass creates and sets up a fresh activity, and earlier ones are simply dropped.
			// Only state kept outside the activity, such as shared preferences, carries over to
			// the next launch.
			atlas = Robolectric.buildActivity(Atlas.class).setup().get();
		}
		pageFinished(atlas);
		return atlas;
	}
	
	/** Does the real WebView's part that Robolectric's does not: tells its client the page loaded. */
	static void pageFinished(Atlas atlas) {
		WebView webView = atlas.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(webView);
		// getLastLoadDataWithBaseURL is null unless the activity loaded its page through
		// loadDataWithBaseURL, so that call must have happened first.
		shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadDataWithBaseURL().baseUrl);
	}
	
	/** Selects the menu item as a tap would; false when nothing handles it. */
	static boolean select(Atlas atlas, String strItem) {
		// getIdentifier returns 0 for a name with no id resource, and no menu item has that id.
		int iId = atlas.getResources().getIdentifier(strItem, "id", atlas.getPackageName());
		boolean handled = shadowOf(atlas).clickMenuItem(iId);
		// This runs even when nothing handled the tap or an activity was started, so the callback
		// fires again for whatever page was loaded last.
		pageFinished(atlas);
		return handled;
	}
	
	static Menu menu(Atlas atlas) {
		// The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill. It is never
		// shown and is not the activity's own options menu.
		Menu menu = new PopupMenu(atlas, atlas.findViewById(R.id.webview)).getMenu();
		atlas.onCreateOptionsMenu(menu);
		return menu;
	}
	
	@Test
	public void start() {
		// A value that is not an integer makes parseInt throw, which ends the run.
		Atlas atlas = launch(Integer.parseInt(System.getProperty("atlas.launches", "1")));
		Menu menu = menu(atlas);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog covers dialogs from every launch, so it is printed only while it is
		// still on screen.
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog shadow = shadowOf(dialog);
			System.out.println("dialog: " + shadow.getTitle() + " / " + shadow.getMessage());
		}
		printPage(atlas);
		for (String strItem : System.getProperty("atlas.menu", "").split(",")) {
			// The default empty property splits to one empty string, and "a,,b" yields an empty
			// middle entry; both are skipped.
			if (strItem.isEmpty()) {
				continue;
			}
			System.out.println("select: " + strItem);
			if (!select(atlas, strItem)) {
				System.out.println("not handled");
				continue;
			}
			// getNextStartedActivity consumes the intent. When one was started, the page did not
			// change, so it is not printed.
			Intent intent = shadowOf(atlas).getNextStartedActivity();
			if (intent != null) {
				System.out.println("started: " + intent.getAction() + " " + intent.getData());
			} else {
				printPage(atlas);
			}
		}
	}
	
	private static void printPage(Atlas atlas) {
		WebView webView = atlas.findViewById(R.id.webview);
		System.out.println("page: " + shadowOf(webView).getLastLoadDataWithBaseURL().data);
		System.out.println("scroll: " + webView.getScrollX() + ", " + webView.getScrollY());
	}
}
