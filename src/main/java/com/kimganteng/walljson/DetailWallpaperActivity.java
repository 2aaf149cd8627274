/*
 * Picks its wallpaper from a static list chosen by MainActivity.detailSource and the "position"
 * extra. It shows the title and image and toggles the wallpaper's favorite state in FavoriteStore.
 * The button label is read back from the database after every toggle rather than tracked in
 * memory.
 */
package com.kimganteng.walljson;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.hamdalahdev.icespicewallpapers.R;

import app.adapter.FavoriteAdapter;
import app.adapter.WallpaperAdapter;
import app.ads.FavoriteStore;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Shows one wallpaper: the item at the "position" extra of the list that was tapped.
 */
public class DetailWallpaperActivity extends AppCompatActivity {
    public WallpaperItem wallpaper; // the wallpaper shown
    public Button favoriteButton; // adds the wallpaper to the favorites or removes it

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Every value other than 1, including the default 0, selects FavoriteAdapter.favorites.
        // Example: source 1 and position 4 give WallpaperAdapter.currentWallpapers.get(4), which
        // after a search is an item of the filtered list.
        final ArrayList<WallpaperItem> wallpapers = MainActivity.detailSource == 1 ? WallpaperAdapter.currentWallpapers : FavoriteAdapter.favorites;
        // A missing extra yields 0, the first item.
        wallpaper = wallpapers.get(getIntent().getIntExtra("position", 0));

        setTitle(wallpaper.title);
        final TextView title = findViewById(R.id.txtDetail);
        title.setText(wallpaper.title);
        final ImageView image = findViewById(R.id.imgDetail);
        Glide.with(this).load(wallpaper.image).into(image);

        favoriteButton = findViewById(R.id.btnFavorite);
        showFavoriteLabel();
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision reads the store each time, so a wallpaper stored as a favorite from
                // another screen is removed here rather than added twice.
                if (FavoriteStore.contains(DetailWallpaperActivity.this, wallpaper)) {
                    FavoriteStore.remove(DetailWallpaperActivity.this, wallpaper);
                } else {
                    FavoriteStore.add(DetailWallpaperActivity.this, wallpaper);
                }
                showFavoriteLabel();
            }
        });
    }

    /* the button says what a press will do */
    private void showFavoriteLabel() {
        favoriteButton.setText(FavoriteStore.contains(this, wallpaper) ? "Remove from favorites" : "Add to favorites");
    }
}
