/*
 * Binds each CategoryItem to a list_wallpaper row through WallpaperAdapter.WallpaperHolder. The
 * category name goes to the title, and Glide loads the image string into the image view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hamdalahdev.icespicewallpapers.R;

import model.CategoryItem;

import java.util.ArrayList;

/**
 * Adapter for the category grid. Its rows are wallpaper rows showing the category name and image.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {

    public Context context; // context of the RecyclerView
    public ArrayList<CategoryItem> categories; // the categories shown

    public CategoryAdapter(final Context context, final ArrayList<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // Reads the list's size on every call, so entries added to the same ArrayList appear after
        // the adapter is notified.
        return categories.size();
    }

    @Override
    public WallpaperAdapter.WallpaperHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false, because RecyclerView itself attaches the row to
        // parent.
        return new WallpaperAdapter.WallpaperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(final WallpaperAdapter.WallpaperHolder holder, final int position) {
        final CategoryItem category = categories.get(position);
        holder.title.setText(category.category);
        // Glide is tied to the adapter's context, so an image load follows that context's
        // lifecycle.
        Glide.with(context).load(category.image).into(holder.image);
    }
}
