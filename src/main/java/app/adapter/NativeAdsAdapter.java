/*
 * Merges ad rows into another adapter's list by index arithmetic alone: getItemCount,
 * getItemViewType and wrappedPosition all derive from adInterval, and every call for a non-ad row
 * is forwarded with its converted position. Ad rows are AdHolder instances. Each bind of one
 * starts a fresh NativeAd load, and the holder's own listener hands the loaded ad to
 * AdUnits.showRectangleNativeAd. Params carries the wrapped adapter and the interval; Builder.with
 * fills only the adapter.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import adunits.AdUnits;
import config.AdPlacements;

/**
 * Wraps the adapter of Params and puts a native ad row after every adInterval of its rows. The
 * wrapped adapter binds its rows at its own positions, so a tap opens the item it shows.
 */
public final class NativeAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every view type of the wrapped adapter, or its rows would be created as ad
     * rows.
     */
    private static final int AD_VIEW_TYPE = 900; // view type of the ad rows
    private final Params params;

    public NativeAdsAdapter(final Params params) {
        this.params = params;
        // A change of the wrapped list, such as a search, moves the ad rows along with it.
        params.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        final int count = params.adapter.getItemCount();
        // One ad row per full group of adInterval rows. Example: 10 rows with an interval of 3
        // give 10 + 3 = 13; 9 rows give 12, with the last one an ad.
        return count + count / params.adInterval;
    }

    @Override
    public int getItemViewType(final int position) {
        // With an interval of 3, positions 3, 7 and 11 are ads.
        if ((position + 1) % (params.adInterval + 1) == 0) {
            return AD_VIEW_TYPE;
        }
        return params.adapter.getItemViewType(wrappedPosition(position));
    }

    /* position in the wrapped adapter of a row that is not an ad */
    private int wrappedPosition(final int position) {
        // Subtracts the ad rows before this position. Example: with an interval of 3, position 5
        // gives 5 - 5/4 = 4, and position 12 gives 12 - 3 = 9.
        return position - position / (params.adInterval + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            return new AdHolder(new RelativeLayout(parent.getContext()));
        }
        return params.adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Chooses by holder class rather than by view type, so a wrapped adapter's holder never
        // reaches loadAd.
        if (holder instanceof AdHolder) {
            ((AdHolder) holder).loadAd();
        } else {
            params.adapter.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    /* an ad row: its container shows a native ad once the ad has loaded */
    public static final class AdHolder extends RecyclerView.ViewHolder implements NativeAdListener {
        public final RelativeLayout container;
        public NativeAd nativeAd;

        public AdHolder(final RelativeLayout container) {
            super(container);
            this.container = container;
        }

        public void loadAd() {
            // showRectangleNativeAd appends a view, so a recycled row is cleared first.
            container.removeAllViews();
            // A new ad is created on every bind, and the field then refers only to the latest one.
            nativeAd = new NativeAd(container.getContext(), AdPlacements.nativePlacementId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The cast requires the RecyclerView's context to be an Activity; it happens outside
            // the try in showRectangleNativeAd.
            AdUnits.showRectangleNativeAd(nativeAd, (Activity) container.getContext(), container);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.i("adslog", "onError: fan native " + adError.getErrorMessage());
        }

        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

    public static final class Params {
        public RecyclerView.Adapter adapter; // the wrapped adapter
        /**
         * With 3, rows 0 to 2 of the wrapped list come first, then an ad.
         */
        public int adInterval; // wrapped rows between two ad rows
    }

    public static final class Builder {
        public final Params params = new Params();

        public static Builder with(final RecyclerView.Adapter adapter) {
            final Builder builder = new Builder();
            builder.params.adapter = adapter;
            return builder;
        }
    }
}
