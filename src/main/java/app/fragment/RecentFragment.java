/*
 * Loads the list of recent wallpapers and shows it in a two-column grid with a search menu. When a
 * network is active, a Volley request fetches the JSON object at AdManager.configUrl; otherwise
 * the bundled wallpaper.json asset is read. Both paths read the "Data" array into WallpaperItem
 * objects and wrap them in a WallpaperAdapter, and when AdPlacements.nativeAdsEnabled is "1" they
 * wrap that again in a NativeAdsAdapter. Setting the options-menu flag makes the host call
 * onCreateOptionsMenu, which attaches a RecentSearchListener bound to this fragment to the search
 * view.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.hamdalahdev.icespicewallpapers.R;

import app.adapter.NativeAdsAdapter;
import app.adapter.WallpaperAdapter;
import app.ads.AdManager;
import config.AdPlacements;
import model.WallpaperItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentFragment extends Fragment {
    public RecyclerView recyclerView; // RecyclerView
    public WallpaperAdapter adapter; // The adapter for the RecyclerView
    public ArrayList<WallpaperItem> recentWallpapers; // A list to hold the recent wallpapers
    public FragmentActivity activity; // activity of fragment

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only inflates the layout; the grid, loading and menu setup wait for onViewCreated, when
        // the view and its RecyclerView exist.
        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final String url = AdManager.configUrl;
        recyclerView = view.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // A new list is made on each view creation, so coming back to this fragment fills a fresh
        // list instead of appending to the previous one.
        recentWallpapers = new ArrayList<>();

        // 1. Get the activity (fragment)
        activity = getActivity();

        // 2. Check network is available
        boolean isConnected = false;
        final ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The fragment counts as online only when there is an active network that reports both
        // connected and available; a null active network sends it down the asset path.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            isConnected = true;
        }

        // if network is connected
        if (isConnected) {
            // when network is connected, show progress dialog
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            // The dialog is dismissed once the adapter has been set, or when an error arrives.
            progressDialog.setMessage("Loading...");
            progressDialog.show(); // show progress dialog
            // Each view creation gets its own request queue, stopped once the answer arrives.
            final RequestQueue queue = Volley.newRequestQueue(getActivity());

            // get data from the json at the url using Volley
            final JsonObjectRequest request = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    queue.stop();
                    try { // read the wallpapers from the response
                        // A missing "Data" key, or any entry missing a field or with a non-numeric
                        // id, throws JSONException. The catch sits outside the loop, so one bad
                        // entry means no adapter is set, even though earlier items were already
                        // added.
                        final JSONArray array = response.getJSONArray("Data");
                        for (int i = 0; i < array.length(); i++) {
                            final JSONObject object = array.getJSONObject(i);
                            final int id = object.getInt("id");
                            final String category = object.getString("name_category");
                            final String title = object.getString("title");
                            final String image = object.getString("image");
                            final WallpaperItem wallpaper = new WallpaperItem(category, id, title, image);
                            recentWallpapers.add(wallpaper);
                        }

                        // pass the wallpapers ArrayList into the WallpaperAdapter
                        adapter = new WallpaperAdapter(recentWallpapers, activity);
                        // The WallpaperAdapter constructor also stores this list in its static
                        // wallpapers and currentWallpapers fields, so the position sent to the
                        // detail screen on a click indexes this list.
                        recyclerView.setAdapter(adapter);
                        progressDialog.dismiss(); // after getting the data, dismiss the progress dialog
                        // Any value other than "1" leaves the plain WallpaperAdapter in place.
                        if (AdPlacements.nativeAdsEnabled.equals("1")) {
                            final NativeAdsAdapter.Builder builder = NativeAdsAdapter.Builder.with(adapter);
                            final NativeAdsAdapter.Params settings = builder.params;
                            // The builder's params are filled with an ad interval of 3 and passed
                            // to the NativeAdsAdapter constructor; how the wrapper spaces ads by
                            // that number is decided inside NativeAdsAdapter.
                            final int stride = 3;
                            settings.adInterval = stride;
                            final NativeAdsAdapter adapterWrapper = new NativeAdsAdapter(settings);
                            // Replaces the adapter set above; the WallpaperAdapter is still
                            // reached through the builder created with it.
                            recyclerView.setAdapter(adapterWrapper);
                        }
                    } catch (final JSONException e) {
                        progressDialog.dismiss();
                        // Uses the activity field captured when the view was made as the toast
                        // context in the response callback.
                        Toast.makeText(activity, "Error: " + e, Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    queue.stop();
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Error: " + error, Toast.LENGTH_LONG).show();
                }
            });

            queue.add(request);
        } else {
            String json = null;
            try { // read the bundled json file from the assets
                final InputStream is = activity.getAssets().open("wallpaper.json");
                // The buffer is sized from available() and filled by one read before being decoded
                // as UTF-8.
                final int size = is.available();
                final byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, StandardCharsets.UTF_8);
            } catch (final IOException ex) {
                ex.printStackTrace();
            }

            try {
                final JSONObject jsonObject = new JSONObject(json);
                // Reads the same "Data" array and fields as the online response, so the bundled
                // file must follow the same layout.
                final JSONArray jsonArray = jsonObject.getJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject object = jsonArray.getJSONObject(i);
                    final int id = object.getInt("id");
                    final String category = object.getString("name_category");
                    final String title = object.getString("title");
                    final String image = object.getString("image");
                    final WallpaperItem wallpaperItem = new WallpaperItem(category, id, title, image);
                    recentWallpapers.add(wallpaperItem);
                }
                // Uses getContext() here instead of the activity field; both refer to the host
                // activity at this point.
                adapter = new WallpaperAdapter(recentWallpapers, getContext());
                recyclerView.setAdapter(adapter);
                // Applies the same native ad wrapping as the online path, right away, because the
                // list is already complete.
                if (AdPlacements.nativeAdsEnabled.equals("1")) {
                    final NativeAdsAdapter.Builder builder = NativeAdsAdapter.Builder.with(adapter);
                    final NativeAdsAdapter.Params settings = builder.params;
                    final int stride = 3;
                    settings.adInterval = stride;
                    final NativeAdsAdapter wrapper = new NativeAdsAdapter(settings);
                    recyclerView.setAdapter(wrapper);
                }
            } catch (final JSONException e) {
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        // Without this flag the host never calls onCreateOptionsMenu, so the search view would get
        // no listener.
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.recent);
    }

    // Search menu
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_cari, menu);
        final MenuItem searchItem = menu.findItem(R.id.search); // hooks to layout for menu
        // The cast requires the search item in menu_cari to use the AppCompat SearchView as its
        // action view.
        final SearchView searchView = (SearchView) searchItem.getActionView();// hooks to layout for menu

        // The listener is given the fragment itself, so it can reach public fields such as adapter
        // and recentWallpapers.
        searchView.setOnQueryTextListener(new RecentSearchListener(this));
    }
}
