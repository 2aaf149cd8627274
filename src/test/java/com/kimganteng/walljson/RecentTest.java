/*
 * Covers the Recent grid. Offline it lists the bundled entries, and online it lists the served
 * Data in order, with an ad row after the third entry while native ads are on; an entry missing a
 * field gives an error toast. The tests also check search filtering and that a tap opens
 * DetailWallpaperActivity for the right entry and raises interstitialCounter. They check that
 * favorites persist into a new MainActivity. The detail() helper turns a row tap into a started
 * detail activity.
 */
package com.kimganteng.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.hamdalahdev.icespicewallpapers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.adapter.WallpaperAdapter;
import config.AdPlacements;

public class RecentTest extends AppHarness {

    @Test
    public void offlineGridReadsTheBundledFile() throws Exception {
        offline();
        // These titles come from the bundled file, not CONFIG, and the ad row follows the third
        // entry.
        assertEquals(Arrays.asList("Red Sunset", "Blue Ocean", "Green Forest", "ad", "Purple Dusk"), titles(grid(start())));
    }

    @Test
    public void withNativeAdsOffTheGridHasNoAdRows() throws Exception {
        // "0" turns off native ads, so a plain WallpaperAdapter is used and the five entries fill
        // the rows with no ad among them.
        AdPlacements.nativeAdsEnabled = "0";
        serve(CONFIG);
        final RecyclerView grid = grid(start());
        assertTrue(grid.getAdapter() instanceof WallpaperAdapter);
        assertEquals(Arrays.asList("Wave One", "Dune", "Wave Two", "Peak", "Field"), titles(grid));
    }

    @Test
    public void entryWithoutTitleShowsTheErrorToastAndNoGrid() throws Exception {
        // The one entry has no "title". The toast names the missing key, and no adapter is ever
        // set.
        serve("{\"Data\": [{\"id\": 1, \"name_category\": \"Sea\", \"image\": \"file:///android_asset/blue.png\"}]}");
        final MainActivity activity = start();
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("title"));
        assertTrue(loaded());
        assertNull(((RecyclerView) activity.findViewById(R.id.recWall)).getAdapter());
    }

    @Test
    public void searchNarrowsTheGridIgnoringCaseAndAnEmptyTextShowsAll() throws Exception {
        serve(CONFIG);
        final MainActivity activity = start();
        final RecyclerView grid = grid(activity);
        final SearchView search = activity.findViewById(R.id.search);

        // "A" matches Wave One, Wave Two and Peak in any case, while Dune and Field drop out. With
        // three entries, the ad row comes last.
        search.setQuery("A", false);
        assertTrue(waitFor(() -> titles(grid).equals(Arrays.asList("Wave One", "Wave Two", "Peak", "ad"))));
        search.setQuery("", false);
        // Five entries plus one ad row make 6.
        assertTrue(waitFor(() -> titles(grid).size() == 6));
    }

    @Test
    public void tapOpensTheTappedWallpaperPastAdRowsAndAfterSearch() throws Exception {
        serve(CONFIG);
        final MainActivity activity = start();
        final RecyclerView grid = grid(activity);

        // Row 4 is Peak because row 3 is the ad, so the tapped row is mapped past the ad to the
        // fourth entry.
        assertEquals("Peak", detail(activity, grid, 4).wallpaper.title);
        assertEquals(1, AdPlacements.interstitialCounter);

        ((SearchView) activity.findViewById(R.id.search)).setQuery("wave", false);
        // "wave" leaves Wave One and Wave Two; two rows show that no ad row follows two entries.
        waitFor(() -> titles(grid).size() == 2);
        // Row 1 of the filtered grid must open Wave Two, so the position is read in the filtered
        // list rather than the full one.
        final DetailWallpaperActivity detail = detail(activity, grid, 1);
        assertEquals("Wave Two", ((TextView) detail.findViewById(R.id.txtDetail)).getText().toString());
        assertEquals(2, AdPlacements.interstitialCounter);
    }

    @Test
    public void favoriteButtonAddsAndRemovesAndFavoritesSurviveARestart() throws Exception {
        offline();
        MainActivity activity = start();
        // Offline, row 1 is Blue Ocean from the bundled file.
        final DetailWallpaperActivity detail = detail(activity, grid(activity), 1);
        final Button button = detail.findViewById(R.id.btnFavorite);
        assertEquals("Add to favorites", button.getText().toString());
        button.performClick();
        assertEquals("Remove from favorites", button.getText().toString());

        // A new MainActivity must read the favorite back, so the choice outlives the activity that
        // made it.
        activity = start();
        open(activity, R.id.menuFavorite);
        final RecyclerView favorites = grid(activity);
        assertEquals(Arrays.asList("Blue Ocean"), titles(favorites));
        final DetailWallpaperActivity favorite = detail(activity, favorites, 0);
        assertEquals("Blue Ocean", favorite.wallpaper.title);
        ((Button) favorite.findViewById(R.id.btnFavorite)).performClick();

        // Leaving and coming back rebuilds the favorites screen, so the removal made on the detail
        // screen shows up.
        open(activity, R.id.menuRecent);
        open(activity, R.id.menuFavorite);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recWall)).getAdapter().getItemCount());
    }

    /** Taps a row of the grid and starts the detail screen that the tap asked for. */
    private static DetailWallpaperActivity detail(final Activity activity, final RecyclerView grid, final int row) {
        // The click goes to the cdWall card inside the row, since that view handles taps.
        grid.getChildAt(row).findViewById(R.id.cdWall).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the latest
        // tap.
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the start without running it, so the detail activity is built here
        // from the same intent.
        return Robolectric.buildActivity(DetailWallpaperActivity.class, intent).setup().get();
    }
}
