package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hamdalahdev.icespicewallpapers.R;
import com.kimganteng.walljson.DetailWallpaperActivity;
import com.kimganteng.walljson.MainActivity;

import app.ads.AdManager;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Adapter for the wallpaper grid. getItemViewType is not overridden, so every row reaches
 * onCreateViewHolder with view type 0.
 */
public final class WallpaperAdapter  extends RecyclerView.Adapter {

    public static ArrayList<WallpaperItem> wallpapers; // Variable to hold the wallpapers
    public static ArrayList<WallpaperItem> currentWallpapers; // Variable to hold the current wallpapers
    public Context context; // context of the RecyclerView
    public int clickedPosition = 0; // position of the wallpaper that was clicked. Used for sending position to DetailWallpaperActivity
    public static Intent detailIntent; // Intent to start DetailWallpaperActivity

    public WallpaperAdapter(final ArrayList<WallpaperItem> wallpapers, final Context context) {
        // Both fields are static. A new adapter replaces the list that every other instance and
        // any outside reader sees.
        this.wallpapers = wallpapers;
        // Both fields point at the same list object passed in, not at a copy.
        this.currentWallpapers = wallpapers;
        this.context = context;
    }
    private static final int POST_VIEW_TYPE = 0; // view type for post view


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return currentWallpapers == null ? 0 : currentWallpapers.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // bind the data to the view (RecyclerView)
        if (holder instanceof WallpaperHolder) {
            final WallpaperItem wallpaper = currentWallpapers.get(position);

            // bind the data to the view (RecyclerView)
            ((WallpaperHolder) holder).title.setText(wallpaper.title);
            Glide.with(context).load(wallpaper.image).into(((WallpaperHolder) holder).image);

            ((WallpaperHolder) holder).card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the position captured when this holder was bound, not one looked up
                    // at click time.
                    clickedPosition = position; // position of the wallpaper that was clicked
                    MainActivity.detailSource = 1; // mark that the detail screen was opened from this list
                    detailIntent = new Intent(context, DetailWallpaperActivity.class); // create an intent to start DetailWallpaperActivity
                    // DetailWallpaperActivity receives only this index under "position", so it has
                    // to read the same list to find the item.
                    detailIntent.putExtra("position", clickedPosition); // send the position of the wallpaper that was clicked
                    context.startActivity(detailIntent); // start the DetailWallpaperActivity
                    // Every click advances the interstitial counter, including clicks where no ad
                    // is shown.
                    AdManager.showInterstitial();
                }
            });
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == POST_VIEW_TYPE) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
            return new WallpaperHolder(view);
        } else {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressHolder(v);
        }
    }

    /* view holder for a wallpaper item of the list */
    public static final class WallpaperHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public CardView card;

        /**
         * The child views are looked up once per holder, so binding does not search the view tree
         * again.
         */
        public WallpaperHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtWall);
            image = itemView.findViewById(R.id.imgWall);
            card = itemView.findViewById(R.id.cdWall);
        }
    }


    public static final class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View view) {
            super(view);
        }
    }
}
