/*
 * Shows tiled map images from the app's assets in a full-screen WebView and lets the user switch
 * maps from an options menu. Each load method builds an HTML table of JPEG tiles named after the
 * map, row and column. It then clears the history, paints a black background, loads the markup,
 * scrolls, and sets a 60 percent initial scale with a wide viewport. onCreate configures the
 * shared mWebView once and shows the detailed world map, and onOptionsItemSelected maps each menu
 * id to a map name and grid shape.
 */
package com.zenvodor.atlas;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;

import com.zemariamm.appirater.AppiraterBase;

public class Atlas extends AppiraterBase {
	
	
	/**
	 * Assigned in onCreate; every load method dereferences it, so none may run before onCreate.
	 */
	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mWebView = findViewById(R.id.webview);
		// JavaScript and built-in zoom are turned on once here; the load methods only change the
		// wide-viewport setting.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		// The client scrolls to (500, 500) each time a page finishes loading.
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		loadDetailedWorldMapOnWebView();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.atlas_menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Stays true for every id handled in this switch, marking the selection as consumed; any
	    // other id gets the superclass result instead.
	    boolean supResult = true;
	    // Handle item selection
	    switch (item.getItemId()) {
		    case R.id.detailed_political_world_map:
		    	loadDetailedWorldMapOnWebView();
		        break;
		    case R.id.political_world_map:
		    	// Both whole-world maps use the 4 by 7 tile grid.
		    	loadLargeMapOnWebView("political_world_map");
		        break;
		    case R.id.physical_world_map:
		    	loadLargeMapOnWebView("physical_world_map");
		        break;
		    case R.id.world_time_zones:
		    	// Time zones use 3 columns by 2 rows; each regional map below uses 2 by 2.
		    	loadMap3RowOnWebView("world_time_zones");
		        break;
		    case R.id.north_america:
		    	loadMap2RowOnWebView("north_america");
		        break;
		    case R.id.europe:
		    	loadMap2RowOnWebView("europe");
		        break;
		    case R.id.asia:
		    	loadMap2RowOnWebView("asia");
		        break;
		    case R.id.africa:
		    	loadMap2RowOnWebView("africa");
		        break;
		    case R.id.antarctic:
		    	loadMap2RowOnWebView("antarctic");
		        break;
		    case R.id.arctic:
		    	loadMap2RowOnWebView("arctic");
		        break;
		    case R.id.central_america:
		    	loadMap2RowOnWebView("central_america");
		        break;
		    case R.id.middle_east:
		    	loadMap2RowOnWebView("middle_east");
		        break;
		    case R.id.oceania:
		    	loadMap2RowOnWebView("oceania");
		        break;
		    case R.id.south_america:
		    	loadMap2RowOnWebView("south_america");
		        break;
		    case R.id.app_promo:
		    	// startActivity throws ActivityNotFoundException when no installed app handles the
		    	// market scheme; then the map stays as it was.
		    	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenvodor.worldfacts"));
		    	try {
		    		startActivity(i);
		    	} catch (ActivityNotFoundException e) {
		    	}
		        break;
		    default:
		    	supResult = super.onOptionsItemSelected(item);
	    }
	    return(supResult);
	}
	
	public void loadDetailedWorldMapOnWebView() {
		// Clearing the back/forward list means the previous map cannot be returned to through
		// WebView history.
		mWebView.clearHistory();
		mWebView.setBackgroundColor(Color.parseColor("#000000"));
		
		int iRows = 10;
		int iColumns = 10;
		int iRow = 0;
		int iColumn = 0;
		
		String strHtml = "<html><body style=\"padding:0; margin:0;\">"
					   + "<meta name='viewport' content='width=device-width; initial-scale=0.6; maximum-scale=1.0; user-scalable=YES'/>"
					   + "<table border=0 cellpadding=0 cellspacing=0 width=\"100%\">";
		
		// Rows and columns count from 1, so 10 by 10 gives 100 tiles; iRow 3, iColumn 7 loads
		// detailed-world-map-android-high-res_r3_c7.jpg.
		for (iRow = 1; iRow <= iRows; iRow ++) {
			strHtml +=  "<tr>";
			for (iColumn = 1; iColumn <= iColumns; iColumn ++) {
				strHtml +=  "<td><img src=\"file:///android_asset/detailed-world-map-android-high-res_r" + iRow + "_c" + iColumn + ".jpg\" /></td>";
			}
			
			strHtml +=  "</tr>";
		}
		
		strHtml += "</body></html>";
		
		mWebView.loadDataWithBaseURL("fake://not/needed", strHtml, "text/html", "utf-8", "");
		// Loading is asynchronous, so the client's onPageFinished scroll to (500, 500) runs after
		// this call.
		mWebView.scrollTo(3200, 2500);
		// 60 means 60 percent of the page's natural size.
		mWebView.setInitialScale(60);
		mWebView.getSettings().setUseWideViewPort(true);
	}
	
	public void loadMap2RowOnWebView(String pMapName) {
		mWebView.clearHistory();
		mWebView.setBackgroundColor(Color.parseColor("#000000"));
		
		// pMapName goes into each src attribute unchanged, so it must equal the asset file prefix;
		// for "europe" the top-right cell loads europe_r1_c2.jpg.
		String strHtml = "<body style=\"padding:0; margin:0;\">"
					   + "<meta name='viewport' content='width=device-width; initial-scale=0.6; maximum-scale=1.0; user-scalable=YES'/>"
					   + "<table border=0 cellpadding=0 cellspacing=0 width=\"100%\">"
					   + "<tr>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r1_c1.jpg\" /></td>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r1_c2.jpg\" /></td>"
					   + "</tr>"
					   + "<tr>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r2_c1.jpg\" /></td>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r2_c2.jpg\" /></td>"
					   + "</tr>"
					   + "</table>"
					   + "</body>";
		
		mWebView.loadDataWithBaseURL("fake://not/needed", strHtml, "text/html", "utf-8", "");
		mWebView.scrollTo(1000, 500);
		mWebView.setInitialScale(60);
		mWebView.getSettings().setUseWideViewPort(true);
	}
	
	public void loadMap3RowOnWebView(String pMapName) {
		mWebView.clearHistory();
		mWebView.setBackgroundColor(Color.parseColor("#000000"));
		
		// Six fixed tiles in two rows; for "world_time_zones" the bottom-right cell is
		// world_time_zones_r2_c3.jpg.
		String strHtml = "<body style=\"padding:0; margin:0;\">"
					   + "<meta name='viewport' content='width=device-width; initial-scale=0.6; maximum-scale=1.0; user-scalable=YES'/>"
					   + "<table border=0 cellpadding=0 cellspacing=0 width=\"100%\">"
					   + "<tr>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r1_c1.jpg\" /></td>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r1_c2.jpg\" /></td>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r1_c3.jpg\" /></td>"
					   + "</tr>"
					   + "<tr>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r2_c1.jpg\" /></td>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r2_c2.jpg\" /></td>"
					   + "<td><img src=\"file:///android_asset/" + pMapName + "_r2_c3.jpg\" /></td>"
					   + "</tr>"
					   + "</table>"
					   + "</body>";
		
		mWebView.loadDataWithBaseURL("fake://not/needed", strHtml, "text/html", "utf-8", "");
		mWebView.scrollTo(1000, 500);
		mWebView.setInitialScale(60);
		mWebView.getSettings().setUseWideViewPort(true);
	}
	
	public void loadLargeMapOnWebView(String pMapName) {
		mWebView.clearHistory();
		mWebView.setBackgroundColor(Color.parseColor("#000000"));
		
		int iRows = 4;
		int iColumns = 7;
		int iRow = 0;
		int iColumn = 0;
		
		String strHtml = "<html><body style=\"padding:0; margin:0;\">"
					   + "<meta name='viewport' content='width=device-width; initial-scale=0.6; maximum-scale=1.0; user-scalable=YES'/>"
					   + "<table border=0 cellpadding=0 cellspacing=0 width=\"100%\">";
		
		// 4 rows by 7 columns gives 28 tiles; for "physical_world_map" the last cell is
		// physical_world_map_r4_c7.jpg.
		for (iRow = 1; iRow <= iRows; iRow ++) {
			strHtml +=  "<tr>";
			for (iColumn = 1; iColumn <= iColumns; iColumn ++) {
				strHtml +=  "<td><img src=\"file:///android_asset/" + pMapName + "_r" + iRow + "_c" + iColumn + ".jpg\" /></td>";
			}
			
			strHtml +=  "</tr>";
		}
		
		strHtml += "</body></html>";
		
		mWebView.loadDataWithBaseURL("fake://not/needed", strHtml, "text/html", "utf-8", "");
		mWebView.scrollTo(2000, 800);
		mWebView.setInitialScale(60);
		mWebView.getSettings().setUseWideViewPort(true);
	}
	
}
