/*
 * Shows the favorite wallpapers in list_wallpaper rows, and on a tap records the favorites as the
 * detail source and opens DetailWallpaperActivity with the tapped index. The list sits in a static
 * field because DetailWallpaperActivity reads it by index.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hamdalahdev.icespicewallpapers.R;
import com.kimganteng.walljson.DetailWallpaperActivity;
import com.kimganteng.walljson.MainActivity;

import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Adapter for the favorites grid. A tap opens the detail screen on this list.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {

    public static ArrayList<WallpaperItem> favorites; // static, so DetailWallpaperActivity reads the list that was tapped
    public Activity activity; // activity that shows the list

    public FavoriteAdapter(final ArrayList<WallpaperItem> favorites, final Activity activity) {
        // Assigning through this still sets the static field, so each new adapter's list replaces
        // the earlier one for every reader.
        this.favorites = favorites;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public WallpaperAdapter.WallpaperHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new WallpaperAdapter.WallpaperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(final WallpaperAdapter.WallpaperHolder holder, final int position) {
        final WallpaperItem wallpaper = favorites.get(position);
        holder.title.setText(wallpaper.title);
        Glide.with(activity).load(wallpaper.image).into(holder.image);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.detailSource = 2; // mark that the detail screen was opened from the favorites
                final Intent detailIntent = new Intent(activity, DetailWallpaperActivity.class);
                // The index is captured when the row is bound; DetailWallpaperActivity looks it up
                // in FavoriteAdapter.favorites, so that list must still hold the same order when
                // the detail screen starts.
                detailIntent.putExtra("position", position);
                activity.startActivity(detailIntent);
            }
        });
    }
}
