/*
 * Binds MoreAppItem entries to list_wallpaper rows through WallpaperAdapter.WallpaperHolder,
 * showing title and image with Glide. A tap on the card starts an ACTION_VIEW intent for the
 * item's link.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hamdalahdev.icespicewallpapers.R;

import model.MoreAppItem;

import java.util.ArrayList;

/**
 * Adapter for the "More" list. A tap opens the app's link.
 */
public final class MoreAppsAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {

    public Context context; // context of the RecyclerView
    public ArrayList moreApps; // raw list of MoreAppItem, as MoreAppsFragment fills it

    public MoreAppsAdapter(final Context context, final ArrayList moreApps) {
        this.context = context;
        this.moreApps = moreApps;
    }

    @Override
    public int getItemCount() {
        return moreApps.size();
    }

    @Override
    public WallpaperAdapter.WallpaperHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new WallpaperAdapter.WallpaperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(final WallpaperAdapter.WallpaperHolder holder, final int position) {
        // The list is raw, so each element is cast here; an element that is not a MoreAppItem
        // throws ClassCastException when its row is bound.
        final MoreAppItem app = (MoreAppItem) moreApps.get(position);
        holder.title.setText(app.title);
        Glide.with(context).load(app.image).into(holder.image);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system picks an app for the parsed URI; if no app handles it, startActivity
                // throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
            }
        });
    }
}
