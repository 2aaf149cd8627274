/*
 * On each text change, rebuilds WallpaperAdapter.currentWallpapers from the full
 * WallpaperAdapter.wallpapers list and tells the fragment's adapter to redraw; the full list
 * itself is not changed.
 */
package app.fragment;

import androidx.appcompat.widget.SearchView;

import app.adapter.WallpaperAdapter;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Narrows the Recent grid to the wallpapers whose title contains the search text, ignoring case.
 * An empty text shows them all.
 */
public final class RecentSearchListener implements SearchView.OnQueryTextListener {
    private final RecentFragment fragment;

    public RecentSearchListener(final RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // false leaves the submit to SearchView's default handling; filtering has already happened
        // on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // Lowercasing both sides makes the match ignore case. Example: "ICE" becomes "ice" and
        // matches "Ice Spice 2".
        final String text = newText.toLowerCase();
        // A new list, since wallpapers and currentWallpapers start as the same object.
        final ArrayList<WallpaperItem> found = new ArrayList<>();
        for (final WallpaperItem wallpaper : WallpaperAdapter.wallpapers) {
            if (wallpaper.title.toLowerCase().contains(text)) {
                found.add(wallpaper);
            }
        }
        WallpaperAdapter.currentWallpapers = found;
        fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
