/*
 * Shows the user's coin balance and the ways to earn coins. Each time the fragment resumes, 100
 * coins are added to the shared AdPlacements.coins value. The new total is saved to the "Settings"
 * preferences under key "id" and shown in the coins text view, which onCreateView looks up
 * beforehand.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hamdalahdev.icespicewallpapers.R;

import config.AdPlacements;

public class RewardsFragment extends Fragment {
    public TextView coinsText; // text view to show user's coins

    @Override
    public void onResume() {
        final Context context = getActivity();
        // For example, a balance of 250 becomes 350, and that new value is both stored back and
        // displayed.
        final int coins = AdPlacements.coins + 100;
        AdPlacements.coins = coins;

        // save the new amount of coins to the settings
        final SharedPreferences.Editor editor = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit();
        editor.putInt("id", AdPlacements.coins);
        // apply() writes the preferences in the background without waiting for the result.
        editor.apply();
        coinsText.setText(" " + coins);
        super.onResume();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment for all additional get coins functions
        final View view = inflater.inflate(R.layout.fragment_rewards, container, false);

        // text
        final TextView txtVideo = view.findViewById(R.id.txtVideo);
        final TextView txtSurvey = view.findViewById(R.id.txtSurvey);
        txtVideo.setText("Video (100) Coins");

        // onclick of the video imageview
        final ImageView imgHoverVideo = view.findViewById(R.id.imgHover4);
        imgHoverVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
        getActivity().setTitle("Get Coins");

        // image for dollar coin
        final ImageView imgCoins = view.findViewById(R.id.imgCoins);
        final FragmentActivity context = getActivity();
        // load image for coins
        Glide.with(context).load("file:///android_asset/dollar.png").into(imgCoins);

        // onclick of the second imageview
        final ImageView imgHoverX = view.findViewById(R.id.imgHover4x);
        imgHoverX.setOnClickListener(new RewardsClickListener());

        // show user's coins
        coinsText = view.findViewById(R.id.txtCoins);
        // Shows the stored balance first; onResume, which runs after view creation, then raises it
        // by 100 and rewrites this text.
        coinsText.setText("" + AdPlacements.coins);
        final CardView surveyCardView = view.findViewById(R.id.cdSurvey);
        // GONE hides the survey card and frees its space in the layout.
        surveyCardView.setVisibility(View.GONE);

        return view;
    }
}
