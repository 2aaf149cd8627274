/*
 * Covers the screens reached from the options menu. Categories and More Apps are checked online
 * from CONFIG and offline from bundled data. Each screen must close its loading dialog and show an
 * error toast when data is missing or unreadable, and leaving a screen before its data arrives
 * must not stop the app. The coin screen adds 100 on each visit, saves the total, and the total is
 * read back at the next start.
 */
package com.kimganteng.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hamdalahdev.icespicewallpapers.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import config.AdPlacements;

public class ScreensTest extends AppHarness {

    @Test
    public void categoriesOnlineAndOffline() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        grid(activity); // the Recent screen has its data before it is left
        open(activity, R.id.menuCategory);
        // Categories appear in CONFIG order.
        assertEquals(Arrays.asList("Sea", "Land"), titles(grid(activity)));

        offline();
        activity = start();
        open(activity, R.id.menuCategory);
        assertEquals(Arrays.asList("Warm", "Cool"), titles(grid(activity)));
    }

    @Test
    public void categoryWithoutIdShowsTheErrorToast() throws Exception {
        // The pattern occurs only once, so only the Sea category loses its id.
        serve(CONFIG.replace("{\"id\": 1, \"name_category\"", "{\"name_category\""));
        final MainActivity activity = start();
        grid(activity);
        open(activity, R.id.menuCategory);
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("id"));
    }

    @Test
    public void failedRequestsCloseTheLoadingDialogWithAnErrorOnEveryScreen() throws Exception {
        // Every screen fetches this same unreadable body.
        serve("not json");
        final MainActivity activity = start();
        assertTrue(loaded());
        open(activity, R.id.menuCategory);
        assertTrue(loaded());
        open(activity, R.id.menuMoreApps);
        assertTrue(loaded());
        // Exactly three toasts, one for each screen that failed.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void screensLeftBeforeTheirDataArrivesDoNotStopTheApp() throws Exception {
        serve(CONFIG);
        final MainActivity activity;
        // The server handler needs this same lock, so no answer is sent until Recent and
        // Categories have been replaced by More Apps.
        synchronized (this) { // the server answers once Recent and Categories are left
            activity = start();
            open(activity, R.id.menuCategory);
            open(activity, R.id.menuMoreApps);
        }
        // Leaving the block releases the held answers; the replaced screens get theirs late and
        // every dialog must still close.
        assertTrue(loaded());
        assertEquals(Arrays.asList("Other App"), titles(grid(activity)));
    }

    @Test
    public void moreAppsListOnlineAndOfflineAndATapOpensTheLink() throws Exception {
        serve(CONFIG);
        MainActivity activity = start();
        grid(activity);
        open(activity, R.id.menuMoreApps);
        final RecyclerView list = grid(activity);
        assertEquals(Arrays.asList("Other App"), titles(list));
        // A tap sends ACTION_VIEW with the entry's link instead of opening a detail screen.
        list.getChildAt(0).findViewById(R.id.cdWall).performClick();
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/other", intent.getDataString());

        offline();
        activity = start();
        open(activity, R.id.menuMoreApps);
        assertEquals(Arrays.asList("Another App", "Second App"), titles(grid(activity)));
    }

    @Test
    public void getCoinsAddsOnEveryVisitSavesCountsAdsAndIsReadBackAtTheStart() throws Exception {
        offline();
        MainActivity activity = start();
        open(activity, R.id.menuCoins);
        // The first visit adds 100 to the 0 set by resetApp, and the text has a leading space.
        assertEquals(" 100", ((TextView) activity.findViewById(R.id.txtCoins)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cdSurvey).getVisibility());
        final ImageView coin = activity.findViewById(R.id.imgCoins);
        // The coin image arrives after the screen shows, so it is polled for.
        assertTrue(waitFor(() -> coin.getDrawable() != null));
        activity.findViewById(R.id.imgHover4x).performClick(); // counts towards an interstitial
        assertEquals(1, AdPlacements.interstitialCounter);

        open(activity, R.id.menuRecent);
        open(activity, R.id.menuCoins);
        // The second visit adds another 100, and the total is saved under "id" in "Settings".
        assertEquals(" 200", ((TextView) activity.findViewById(R.id.txtCoins)).getText().toString());
        final Context context = RuntimeEnvironment.getApplication();
        assertEquals(200, context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("id", 0));

        // Zeroing the static field shows that the 200 seen after the next start came from the
        // saved setting.
        AdPlacements.coins = 0;
        start();
        assertEquals(200, AdPlacements.coins);
    }
}
