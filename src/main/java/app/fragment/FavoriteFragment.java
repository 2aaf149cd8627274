/*
 * Shows the user's saved favorite wallpapers in a two-column grid. Each time the view is created,
 * the list is fetched again from FavoriteStore using the current activity, so the grid reflects
 * the stored favorites at that moment. The list is then handed to a FavoriteAdapter that backs the
 * RecyclerView.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hamdalahdev.icespicewallpapers.R;

import app.adapter.FavoriteAdapter;
import app.ads.FavoriteStore;
import model.WallpaperItem;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {
    public RecyclerView recyclerView; // RecyclerView Adapter
    public ArrayList<WallpaperItem> favorites; // The list of favorites
    public FragmentActivity activity; // FragmentActivity

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_recent, container, false);
        // Get the favorites from the database
        favorites = FavoriteStore.getAll(activity = getActivity());
        recyclerView = view.findViewById(R.id.recWall); //recyclerview
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2)); //gridview

        // Set the adapter
        final FavoriteAdapter adapter = new FavoriteAdapter(favorites, activity);
        recyclerView.setAdapter(adapter);
        getActivity().setTitle(R.string.fav);

        return view;
    }
}
