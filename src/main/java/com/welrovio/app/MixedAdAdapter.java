/*
 * Inner grid adapter that shows item cards with an ad slot after every two full rows. Adapter
 * positions interleave ads: each block of spanCount*2 cards is followed by one ad, and
 * getItemCount, isAdPosition, toDataPosition and onBindViewHolder all use that same period, so
 * they must change together. spanCount comes from the screen width in the constructor and is
 * applied to the GridLayoutManager on attach, and a SpanCountUpdater is then posted to the
 * RecyclerView. Card views get drawn backgrounds, an image and listeners, while ad views are
 * rebuilt on every bind.
 */
package com.welrovio.app;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.ArrayList;
import java.util.HashMap;

public class MixedAdAdapter extends RecyclerView.Adapter {
    static final String adUnitId = StringDecrypter.decrypt("");
    Activity activity;
    ArrayList<HashMap> items;
    /**
     * Once computed it is never below 3; this default covers the time before computeSpanCount
     * runs.
     */
    int spanCount = 3;

    public MixedAdAdapter(Activity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        computeSpanCount();
    }

    // An ad slot follows every two full rows of items.
    private int getAdPeriod() {
        // With spanCount 3 the period is 6 cards.
        return this.spanCount * 2;
    }

    private AdSize chooseAdSize(int adSlotIndex) {
        // Ad sizes rotate by slot index: slots 0 and 3 are adaptive, 1 and 4 are medium
        // rectangles, and 2 and 5 are large banners.
        switch (adSlotIndex % 3) {
            case 0:
                return getAdaptiveSize();
            case 1:
                return AdSize.MEDIUM_RECTANGLE;
            default:
                return AdSize.LARGE_BANNER;
        }
    }

    private AdSize getAdaptiveSize() {
        try {
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            // Passes the full screen width in dp, e.g. 1080 px at density 3 gives 360 dp.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, (int) (dm.widthPixels / dm.density));
        } catch (Exception e) {
            return AdSize.BANNER;
        }
    }

    private void computeSpanCount() {
        try {
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            // One column per 135 dp with a minimum of 3: a 411 dp screen gives 3, and an 810 dp
            // screen gives 6.
            this.spanCount = Math.max(3, (int) (dm.widthPixels / dm.density) / 135);
        } catch (Exception e) {
            this.spanCount = 3;
        }
    }

    private void updateSpanCount(RecyclerView rv) {
        try {
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            int widthPx = (rv.getWidth() - rv.getPaddingLeft()) - rv.getPaddingRight();
            // A view that is not yet laid out reports width 0, so the count falls back to the
            // screen-based value.
            if (widthPx <= 0) {
                computeSpanCount();
                return;
            }
            this.spanCount = Math.max(3, (int) (widthPx / dm.density) / 135);
        } catch (Exception e) {
            computeSpanCount();
        }
    }

    static void refreshSpanCount(MixedAdAdapter adapter, RecyclerView rv) {
        adapter.updateSpanCount(rv);
    }

    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup() {
        return new SpanSizeProvider(this);
    }

    @Override
    public int getItemCount() {
        int realItems = this.items.size();
        if (realItems == 0) {
            return 0;
        }
        // One ad is added per complete period of cards and none for a partial one: 14 cards with
        // period 6 give 14 + 2 = 16 positions, and 5 cards give 5.
        return realItems + (realItems / getAdPeriod());
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? 1 : 0;
    }

    // The last slot of each (period + 1) block holds an ad.
    final boolean isAdPosition(int position) {
        // With period 6, positions 6, 13 and 20 are ads.
        return position % (getAdPeriod() + 1) == getAdPeriod();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grm = (GridLayoutManager) manager;
            // Recomputed so that the manager's column count matches the period used by
            // isAdPosition and toDataPosition.
            computeSpanCount();
            grm.setSpanCount(this.spanCount);
            grm.setSpanSizeLookup(createSpanSizeLookup());
            // Posted to the view's queue so the SpanCountUpdater runs after the current pass
            // instead of inside attach.
            recyclerView.post(new SpanCountUpdater(this, recyclerView, grm));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridItemHolder) {
            // Ads are counted from 0: position 13 with period 6 gives 13 / 7 = 1, the second ad,
            // which picks a medium rectangle.
            bindAdHolder((GridItemHolder) holder, position / (getAdPeriod() + 1));
            return;
        }
        CardViewHolder cvh = (CardViewHolder) holder;
        // Position 8 with period 6 maps to 8 - 8/7 = 7, skipping the ad at position 6.
        int dataIdx = toDataPosition(position);
        float d = this.activity.getResources().getDisplayMetrics().density;
        cvh.title.setText(this.items.get(dataIdx).get(StringDecrypter.decrypt("")).toString());
        cvh.title.setTextColor(-920071);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{536870911, 184549375, 339444470});
        bg.setCornerRadius(18.0f * d);
        bg.setStroke((int) (1.0f * d), 587202559);
        cvh.container.setBackground(bg);
        cvh.container.setElevation(4.0f * d);
        cvh.container.setClipToOutline(true);
        int pad = (int) (10.0f * d);
        cvh.container.setPadding(pad, pad, pad, pad);
        try {
            // The shadow colour setters exist only from API 28, hence the version check.
            if (Build.VERSION.SDK_INT >= 28) {
                cvh.container.setOutlineAmbientShadowColor(-12877066);
                cvh.container.setOutlineSpotShadowColor(-12877066);
            }
        } catch (Exception e) {
        }
        GradientDrawable thumbBg = new GradientDrawable();
        thumbBg.setColor(339444470);
        thumbBg.setStroke((int) (1.0f * d), 859538166);
        thumbBg.setCornerRadius(14.0f * d);
        cvh.thumbnail.setBackground(thumbBg);
        cvh.thumbnail.setClipToOutline(true);
        cvh.thumbnail.setPadding(pad, pad, pad, pad);
        // A card whose map has the image key loads that image through Glide with a placeholder;
        // otherwise it shows a bundled logo.
        if (this.items.get(dataIdx).containsKey(StringDecrypter.decrypt(""))) {
            Glide.with(this.activity).load(this.items.get(dataIdx).get(StringDecrypter.decrypt("")).toString()).placeholder(R.mipmap.empty_photo).into(cvh.thumbnail);
        } else {
            cvh.thumbnail.setImageResource(R.mipmap.play_store_logo);
        }
        // New listeners are set on every bind, replacing those of the recycled view, and the click
        // listener captures the data index rather than the adapter position.
        cvh.container.setOnTouchListener(new PressScaleListener(this));
        cvh.container.setOnClickListener(new ItemClickListener(this, dataIdx));
    }

    // Maps an adapter position to its index in items, skipping the ad slots before it.
    private int toDataPosition(int pos) {
        return pos - (pos / (getAdPeriod() + 1));
    }

    private void bindAdHolder(GridItemHolder holder, int adSlotIndex) {
        float density = this.activity.getResources().getDisplayMetrics().density;
        FrameLayout container = (FrameLayout) holder.itemView;
        // A recycled ad container still holds its previous AdView, which is destroyed before being
        // removed.
        if (container.getChildCount() > 0) {
            ((AdView) container.getChildAt(0)).destroy();
        }
        container.removeAllViews();
        int vPad = (int) (8.0f * density);
        container.setPadding(0, vPad, 0, vPad);
        AdView adView = new AdView(this.activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(chooseAdSize(adSlotIndex));
        FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adLp.gravity = Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(adLp);
        container.addView(adView);
        try {
            // Any exception from loadAd is ignored, which leaves the AdView in place without an
            // ad.
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the ad slot from getItemViewType; every other type gets an inflated card.
        if (viewType != 1) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.renderer_item_card, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new CardViewHolder(this, view);
        }
        FrameLayout container = new FrameLayout(this.activity);
        container.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Ad slots are plain FrameLayouts built in code, matching the parent's width and given a
        // generated id.
        container.setId(View.generateViewId());
        return new GridItemHolder(this, container);
    }
}
