/*
 * Starts the app. It fills the config URL and the coin balance, starts the interstitial loads and
 * the banner, then puts RecentFragment in fragmentContainer. Each options-menu choice builds a new
 * fragment and replaces the current one.
 */
package com.kimganteng.walljson;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hamdalahdev.icespicewallpapers.R;

import adunits.AdUnits;
import app.ads.AdManager;
import app.fragment.CategoryFragment;
import app.fragment.FavoriteFragment;
import app.fragment.MoreAppsFragment;
import app.fragment.RecentFragment;
import app.fragment.RewardsFragment;
import config.AdPlacements;

/**
 * The launcher screen: one fragment at a time above a banner ad, chosen from the options menu.
 */
public class MainActivity extends AppCompatActivity {

    public static int detailSource; // list that DetailWallpaperActivity reads: 1 the Recent grid, 2 the favorites

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A URL that was assigned before the start stays.
        if (AdManager.configUrl == null) {
            AdManager.configUrl = getString(R.string.config_url);
        }
        // A missing preference gives 0 coins.
        AdPlacements.coins = getSharedPreferences("Settings", MODE_PRIVATE).getInt("id", 0);
        // Interstitials start loading before the banner and the first fragment, so they have the
        // longest time to load before AdManager.showInterstitial is first called.
        AdUnits.loadInterstitials(this);
        AdManager.showBanner(this, findViewById(R.id.bannerContainer));
        // onCreate also runs again after a configuration change, and this line then replaces the
        // restored fragment with a new RecentFragment.
        show(new RecentFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menuRecent) {
            show(new RecentFragment());
        } else if (id == R.id.menuCategory) {
            show(new CategoryFragment());
        } else if (id == R.id.menuFavorite) {
            show(new FavoriteFragment());
        } else if (id == R.id.menuMoreApps) {
            show(new MoreAppsFragment());
        } else if (id == R.id.menuCoins) {
            show(new RewardsFragment());
        } else {
            // Ids not handled above go to the default handling, which decides the return value.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(final Fragment fragment) {
        // Without addToBackStack, Back leaves the activity instead of returning to the previous
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
