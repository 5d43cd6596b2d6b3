/*
 * Checks Atlas's launch state, menu contents, map loading, promo link and scroll position, each
 * test starting from a fresh launch(1). tiles pulls the asset file names out of the HTML handed to
 * the WebView, and grid builds the names expected for a map. Comparing the two lists checks both
 * the tile count and their order in the page.
 */
package com.zenvodor.atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtlasTest {
	
	private static List<String> tiles(Atlas atlas) {
		WebView webView = atlas.findViewById(R.id.webview);
		Matcher matcher = Pattern.compile("file:///android_asset/([^\"]+)")
				.matcher(shadowOf(webView).getLastLoadDataWithBaseURL().data);
		List<String> tiles = new ArrayList<>();
		while (matcher.find()) {
			tiles.add(matcher.group(1));
		}
		return tiles;
	}
	
	/**
	 * Builds names row by row with 1-based indices. grid("oceania", 2, 2) gives oceania_r1_c1.jpg,
	 * oceania_r1_c2.jpg, oceania_r2_c1.jpg and oceania_r2_c2.jpg.
	 */
	private static List<String> grid(String pMapName, int iRows, int iColumns) {
		List<String> tiles = new ArrayList<>();
		for (int iRow = 1; iRow <= iRows; iRow ++) {
			for (int iColumn = 1; iColumn <= iColumns; iColumn ++) {
				tiles.add(pMapName + "_r" + iRow + "_c" + iColumn + ".jpg");
			}
		}
		return tiles;
	}
	
	@Test
	public void launchShowsDetailedMapFullScreen() {
		Atlas atlas = AtlasStart.launch(1);
		WebView webView = atlas.findViewById(R.id.webview);
		assertTrue((atlas.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getBuiltInZoomControls());
		// The launch page must be the 10 by 10 detailed grid, 100 tiles in row-major order.
		assertEquals(grid("detailed-world-map-android-high-res", 10, 10), tiles(atlas));
	}
	
	@Test
	public void menuHoldsEachMapAndThePromo() {
		Menu menu = AtlasStart.menu(AtlasStart.launch(1));
		int[] ids = {R.id.detailed_political_world_map, R.id.political_world_map, R.id.physical_world_map,
				R.id.world_time_zones, R.id.north_america, R.id.europe, R.id.asia, R.id.africa, R.id.antarctic,
				R.id.arctic, R.id.central_america, R.id.middle_east, R.id.oceania, R.id.south_america, R.id.app_promo};
		// The menu must hold exactly these 15 items in this order, with the promo last.
		assertEquals(ids.length, menu.size());
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], menu.getItem(i).getItemId());
		}
	}
	
	@Test
	public void eachLoaderBuildsItsGrid() {
		Atlas atlas = AtlasStart.launch(1);
		assertTrue(AtlasStart.select(atlas, "political_world_map"));
		assertEquals(grid("political_world_map", 4, 7), tiles(atlas));
		assertTrue(AtlasStart.select(atlas, "world_time_zones"));
		assertEquals(grid("world_time_zones", 2, 3), tiles(atlas));
		assertTrue(AtlasStart.select(atlas, "oceania"));
		assertEquals(grid("oceania", 2, 2), tiles(atlas));
		assertTrue(AtlasStart.select(atlas, "detailed_political_world_map"));
		// This item loads the same tiles as the launch page, under a file prefix unlike its item
		// name.
		assertEquals(grid("detailed-world-map-android-high-res", 10, 10), tiles(atlas));
	}
	
	@Test
	public void everyMapOpensItsTilesFromTheAssets() throws Exception {
		Atlas atlas = AtlasStart.launch(1);
		Menu menu = AtlasStart.menu(atlas);
		for (int i = 0; i < menu.size(); i++) {
			// This clicks without firing pageFinished, since tiles only reads the last loaded
			// HTML. For the promo item no page loads, so the previous map's tiles are checked
			// again.
			assertTrue(shadowOf(atlas).clickMenuItem(menu.getItem(i).getItemId()));
			for (String strTile : tiles(atlas)) {
				// open throws IOException for a missing asset, which fails the test.
				atlas.getAssets().open(strTile).close();
			}
		}
	}
	
	@Test
	public void promoOpensWorldFactsInTheMarket() {
		Atlas atlas = AtlasStart.launch(1);
		assertTrue(AtlasStart.select(atlas, "app_promo"));
		Intent intent = shadowOf(atlas).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.zenvodor.worldfacts", intent.getDataString());
		// No app here handles the market scheme: the tap must not crash the app.
		shadowOf(atlas.getApplication()).checkActivities(true);
		assertTrue(AtlasStart.select(atlas, "app_promo"));
	}
	
	@Test
	public void unknownItemGoesToTheBaseClass() {
		// getIdentifier gives 0 for this name, so no item matches and clickMenuItem returns false.
		assertFalse(AtlasStart.select(AtlasStart.launch(1), "no_such_item"));
	}
	
	@Test
	public void finishedPageSettlesAt500() {
		Atlas atlas = AtlasStart.launch(1);
		AtlasStart.select(atlas, "political_world_map");
		WebView webView = atlas.findViewById(R.id.webview);
		// The page-finished callback that select fires must leave the view scrolled to 500 on both
		// axes.
		assertEquals(500, webView.getScrollX());
		assertEquals(500, webView.getScrollY());
	}
}
