package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

import app.adapter.CategoryAdapter;
import app.ads.AdManager;
import model.CategoryItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the category grid from configUrl when online, or from the bundled asset wallpaper.json
 * when offline.
 */
public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView; // RecyclerView
    public ArrayList<CategoryItem> categories; // Hold the categories
    public CategoryAdapter adapter; // Adapter for the RecyclerView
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
        // The URL is read once per view creation, so a later change only applies after the view is
        // recreated.
        final String url = AdManager.configUrl;
        recyclerView = view.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // A fresh list on every view creation keeps entries from doubling when the fragment is
        // shown again.
        categories = new ArrayList<>();

        // 1. Get the activity
        activity = getActivity();

        // 2. Check network is available
        boolean isConnected = false;
        final ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network. All three checks must pass
        // before the request is sent.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            isConnected = true;
        }

        // 3. If network is available, get the categories from the API
        if (isConnected) {
            // The dialog is dismissed once the adapter has been set, or when an error arrives.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // Each view creation gets its own request queue, stopped once the answer arrives.
            final RequestQueue queue = Volley.newRequestQueue(getActivity());

            // Create a JsonObject request
            final JsonObjectRequest request = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
                @Override

                // 4. Get the data from the API and store it in the categories ArrayList
                public void onResponse(final JSONObject response) {
                    queue.stop();
                    try {
                        // Each entry needs "id", "name_category" and "image". One bad entry throws
                        // and stops the whole list from being shown.
                        final JSONArray array = response.getJSONArray("Categories");
                        for (int i = 0; i < array.length(); i++) {
                            final JSONObject object = array.getJSONObject(i);
                            // The value is unused, but the call throws JSONException when "id" is
                            // missing or not numeric.
                            object.getInt("id");
                            final String category = object.getString("name_category");
                            final String image = object.getString("image");
                            final CategoryItem categoryItem = new CategoryItem(category, image);
                            categories.add(categoryItem);
                        }

                        // The activity is kept in a field, as the fragment may have been detached by
                        // the time the response arrives.
                        adapter = new CategoryAdapter(activity, categories);
                        recyclerView.setAdapter(adapter);
                        progressDialog.dismiss(); // after getting the data, dismiss the progress dialog
                    } catch (final JSONException e) {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Error: " + e, Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    queue.stop();
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Error: " + error, Toast.LENGTH_SHORT).show();
                }
            });

            // Add the request to the RequestQueue
            queue.add(request);
        } else {
            String json = null;

            try {
                final InputStream is = activity.getAssets().open("wallpaper.json");
                // available() is taken as the full size of the asset, and the whole file is read
                // in a single read call.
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
                // The bundled file uses the same "Categories" schema as the online response.
                final JSONArray jsonArray = jsonObject.getJSONArray("Categories");
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject object = jsonArray.getJSONObject(i);
                    object.getInt("id");
                    final String category = object.getString("name_category");
                    final String image = object.getString("image");
                    final CategoryItem categoryItem = new CategoryItem(category, image);
                    categories.add(categoryItem);
                }
                // pass the categories ArrayList into the adapter
                adapter = new CategoryAdapter(getContext(), categories);
                recyclerView.setAdapter(adapter);
            } catch (final JSONException e) {
                // display error
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
            }

        }
        // The title is set on both paths, before any response arrives.
        getActivity().setTitle(R.string.categry);

        return view; //return the view
    }
}
