/*
 * Checks what a launcher start sets up. That covers the Recent grid from served data with its ad
 * row, a banner, both interstitials loaded, and coins read from saved settings. It also checks
 * where configUrl comes from and which fragment each menu item puts in the container.
 */
package com.kimganteng.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.facebook.ads.AdView;
import com.hamdalahdev.icespicewallpapers.R;

import org.junit.Test;

import java.util.Arrays;

import adunits.AdUnits;
import app.ads.AdManager;
import app.fragment.CategoryFragment;
import app.fragment.FavoriteFragment;
import app.fragment.MoreAppsFragment;
import app.fragment.RecentFragment;
import app.fragment.RewardsFragment;
import config.AdPlacements;

public class StartTest extends AppHarness {

    @Test
    public void launcherStartShowsRecentGridBannerInterstitialsAndSavedCoins() throws Exception {
        // commit() writes before start() runs, so the app reads 250 on its first launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putInt("id", 250).commit();
        serve(CONFIG);

        final MainActivity activity = start();

        // The ad row again follows the third served entry.
        assertEquals(Arrays.asList("Wave One", "Dune", "Wave Two", "ad", "Peak", "Field"), titles(grid(activity)));
        final RelativeLayout banner = activity.findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView); // bannerAdType "1"
        // The ad classes used here report loaded at once, so both are ready as soon as start()
        // returns.
        assertTrue(AdUnits.firstInterstitial.isAdLoaded());
        assertTrue(AdUnits.secondInterstitial.isAdLoaded());
        // 250 comes from the setting written above, not from resetApp's 0.
        assertEquals(250, AdPlacements.coins);
    }

    @Test
    public void configUrlComesFromTheSettingUnlessAssignedFirst() throws Exception {
        offline();
        // Offline, so the start makes no request and only the address choice is checked.
        start();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.config_url), AdManager.configUrl);

        // An address set before start() is kept instead of being replaced by the string.
        AdManager.configUrl = "http://127.0.0.1:1/own.json";
        start();
        assertEquals("http://127.0.0.1:1/own.json", AdManager.configUrl);
    }

    @Test
    public void menuReplacesTheShownScreen() throws Exception {
        offline();
        final MainActivity activity = start();
        final int[] items = {R.id.menuCategory, R.id.menuFavorite, R.id.menuMoreApps, R.id.menuCoins, R.id.menuRecent};
        final Class<?>[] screens = {CategoryFragment.class, FavoriteFragment.class, MoreAppsFragment.class, RewardsFragment.class, RecentFragment.class};
        // The loop ends on menuRecent, so it also checks the way back to the first screen.
        for (int i = 0; i < items.length; i++) {
            open(activity, items[i]);
            final Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertEquals(screens[i], shown.getClass());
        }
    }
}
