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

import app.adapter.MoreAppsAdapter;
import app.ads.AdManager;
import model.MoreAppItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the "More" list from configUrl when online, or from the bundled wallpaper.json when
 * offline.
 */
public class MoreAppsFragment extends Fragment {
    public RecyclerView recyclerView; // RecyclerView Adapter
    /**
     * This is a raw list. Only MoreAppItem objects are added to it.
     */
    public ArrayList moreApps; // The list of MoreApps
    public MoreAppsAdapter adapter; // MoreAppsAdapter
    public FragmentActivity activity; // FragmentActivity

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_recent, container, false);
        final String url = AdManager.configUrl; // the url of our system online
        recyclerView = view.findViewById(R.id.recWall); //recyclerview
        recyclerView.setHasFixedSize(true); // Improve performance the RecyclerView doesn't need to invalidate the layout structure when the data changes
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2)); //gridview

        // Create a ArrayList, where we store our apps data
        moreApps = new ArrayList<>();

        // The activity is refreshed here because the offline branch reads its assets through this
        // field.
        activity = getActivity();

        // check if the device is connected to the Internet
        boolean isConnected = false;
        final ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network. All three checks must pass
        // before the request is sent.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            isConnected = true;
        }

        // If the device is connected to the Internet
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
                public void onResponse(final JSONObject response) {
                    queue.stop();
                    try {
                        // Each entry needs "id", "title", "image" and "link". One bad entry throws
                        // and the list is not shown.
                        final JSONArray array = response.getJSONArray("More");
                        for (int i = 0; i < array.length(); i++) {
                            final JSONObject object = array.getJSONObject(i);
                            // The value is unused, but the call throws JSONException when "id" is
                            // missing or not numeric.
                            object.getInt("id");
                            final String title = object.getString("title");
                            final String image = object.getString("image");
                            final String link = object.getString("link");
                            final MoreAppItem app = new MoreAppItem(title, image, link);
                            moreApps.add(app);
                        }

                        // pass the moreApps ArrayList into the adapter
                        adapter = new MoreAppsAdapter(activity, moreApps);
                        // A fresh list is created per view, so the adapter never sees entries from
                        // an earlier load.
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
            queue.add(request);
        } else { // If the device is not connected to the Internet
            String json = null;

            try {
                final InputStream is = activity.getAssets().open("wallpaper.json");
                // available() is taken as the full size of the asset, and it is read in one call.
                final int size = is.available();
                final byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, StandardCharsets.UTF_8);
            } catch (final IOException ex) {
                ex.printStackTrace();
            }

            // Get the data from the JSON file and store it to the ArrayList <moreApps>
            try {
                final JSONObject jsonObject = new JSONObject(json);
                // The bundled file uses the same "More" schema as the online response.
                final JSONArray jsonArray = jsonObject.getJSONArray("More");
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject object = jsonArray.getJSONObject(i);
                    object.getInt("id");
                    final String title = object.getString("title");
                    final String image = object.getString("image");
                    final String link = object.getString("link");
                    final MoreAppItem app = new MoreAppItem(title, image, link);
                    moreApps.add(app);
                }

                // pass the moreApps ArrayList into the adapter
                adapter = new MoreAppsAdapter(getContext(), moreApps);
                recyclerView.setAdapter(adapter);
            } catch (final JSONException e) {
                // display error
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
            }

        }
        // The title is set on both paths, before any response arrives.
        getActivity().setTitle(R.string.moreApp);

        return view;
    }
}
