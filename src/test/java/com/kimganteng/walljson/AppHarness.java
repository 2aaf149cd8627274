/*
 * Gives every Robolectric test of the app the same clean start. Before each test it resets the
 * static ad and coin settings and clears the config address, and after each test it stops any
 * local server. A test first calls serve() or offline(), then start(), and then polls with
 * waitFor(), loaded() or grid() while the main looper is run by hand. It reads the rows it gets
 * with titles() and moves between screens with open(). The served answers share a lock with the
 * test instance, so a test that synchronizes on itself decides when the app receives its data.
 */
package com.kimganteng.walljson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.hamdalahdev.icespicewallpapers.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import config.AdPlacements;

/**
 * Starts the app as Android's launcher does, with the config JSON served from this machine, on a
 * screen tall enough for every row of the test data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public abstract class AppHarness {
    /** The config JSON that serve() answers with by default. */
    public static final String CONFIG = """
            {"Categories": [{"id": 1, "name_category": "Sea", "image": "file:///android_asset/blue.png"},
                            {"id": 2, "name_category": "Land", "image": "file:///android_asset/green.png"}],
             "Data": [{"id": 11, "name_category": "Sea", "title": "Wave One", "image": "file:///android_asset/blue.png"},
                      {"id": 12, "name_category": "Land", "title": "Dune", "image": "file:///android_asset/red.png"},
                      {"id": 13, "name_category": "Sea", "title": "Wave Two", "image": "file:///android_asset/blue.png"},
                      {"id": 14, "name_category": "Land", "title": "Peak", "image": "file:///android_asset/purple.png"},
                      {"id": 15, "name_category": "Land", "title": "Field", "image": "file:///android_asset/green.png"}],
             "More": [{"id": 1, "title": "Other App", "image": "file:///android_asset/red.png", "link": "https://example.com/other"}]}
            """;

    /**
     * Stays null unless serve() ran, so stopServer() has nothing to stop in offline tests.
     */
    private HttpServer server;

    @Before
    public void resetApp() {
        // Left null so that start() fills it from the config_url string, as StartTest checks;
        // serve() runs after this and sets its own address.
        AdManager.configUrl = null;
        // The AdPlacements fields are static and would otherwise carry over from one test to the
        // next in the same JVM. With native ads on, an "ad" row appears, and banner type "1" gives
        // an AdView banner.
        AdPlacements.nativeAdsEnabled = "1";
        AdPlacements.bannerAdType = "1";
        AdPlacements.interstitialInterval = 3;
        // Starting at 0 lets a test expect exactly 1 after one counted tap; the interval of 3
        // keeps a single tap from reaching it.
        AdPlacements.interstitialCounter = 0;
        AdPlacements.coins = 0;
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** Serves json on this machine and points configUrl at it. */
    protected void serve(final String json) throws Exception {
        // Port 0 lets the system choose a free port, read back in the address below; backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (this) { // a test that holds this lock holds back the answers
                final byte[] body = json.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count, so the client reads
                // the whole body and no more.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        // The context "/" matches every path, so the file name in the address only has to look
        // like the real config.
        AdManager.configUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/wallpaper.json";
    }

    protected static void offline() {
        final Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the app takes its offline path and reads the bundled data
        // that RecentTest and ScreensTest expect.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts the activity that the manifest names for Android's launcher intent. */
    protected static MainActivity start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest names no launcher activity, and the next line then throws.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails if the launcher is some other class. setup() takes the activity through
        // create, start, resume and visible, so its first fragment is attached on return.
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static boolean waitFor(final BooleanSupplier condition) throws InterruptedException {
        // This runs at most 100 rounds: each gives the main looper 10 ms of its clock and sleeps
        // 50 ms of real time so the server thread and background loads can finish. A condition
        // that holds after three rounds returns after about 150 ms.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(50);
        }
        // The condition is checked once more, so one that turned true in the last round still
        // counts.
        return condition.getAsBoolean();
    }

    /** Whether every loading dialog has closed, once the main looper has run for a while. */
    protected static boolean loaded() throws InterruptedException {
        // This is also true when no dialog was ever shown, because only dialogs still showing fail
        // the check.
        return waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The shown grid, once its adapter is set. */
    protected static RecyclerView grid(final Activity activity) throws InterruptedException {
        // The result is ignored on purpose. If no rows arrive, the caller gets the empty grid (or
        // null) and its own assertion fails there.
        waitFor(() -> {
            final RecyclerView grid = activity.findViewById(R.id.recWall);
            // A child count above zero means rows were laid out, not just that an adapter was set.
            return grid != null && grid.getAdapter() != null && grid.getChildCount() > 0;
        });
        return activity.findViewById(R.id.recWall);
    }

    /** The titles of the grid's rows on screen, in order; "ad" for an ad row. */
    protected static List<String> titles(final RecyclerView grid) {
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A row without txtWall is counted as an ad. Only attached children are read, which is
            // why the screen is 1000dp tall.
            final TextView title = grid.getChildAt(i).findViewById(R.id.txtWall);
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    /** Opens a screen from the options menu. */
    protected static void open(final Activity activity, final int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        // idle() runs the fragment change that the menu click posted, so the new screen's views
        // exist on return.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
