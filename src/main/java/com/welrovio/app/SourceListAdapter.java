/*
 * Fills a RecyclerView with pill-shaped source chips for a PlayActivity. Binding picks a label,
 * attaches a SourceClickListener with the position, and gives the chip the selected or default
 * background depending on whether its value equals activity.selectedSource. The item count comes
 * from the constructor's list, while some labels are read from activity.sourceList, so the two
 * must line up by position.
 */
package com.welrovio.app;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import com.strings.crypto.runtime.decoder.StringDecrypter;

public class SourceListAdapter extends RecyclerView.Adapter {
    final PlayActivity activity;
    ArrayList items;

    public SourceListAdapter(PlayActivity playActivity, ArrayList arrayList) {
        activity = playActivity;
        items = arrayList;
    }

    public SourceViewHolder createHolder(ViewGroup viewGroup, int i) {
        View card = activity.getLayoutInflater().inflate(R.layout.card_source, null);
        card.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SourceViewHolder(this, card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((SourceViewHolder) viewHolder, i);
    }

    public void bindHolder(SourceViewHolder sourceViewHolder, int i) {
        View view = sourceViewHolder.itemView;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.submenu);
        TextView textView = (TextView) view.findViewById(R.id.submenu_title);
        // Replaces the full-width params set in createHolder, so each chip is only as wide as its
        // label.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Label rule: an entry with a certain key shows that value from activity.sourceList.
        // Otherwise, a value containing a marker shows one of its query parameters. Otherwise the
        // chip shows a prefix plus the 1-based position, so position 0 shows the prefix followed
        // by 1.
        textView.setText(
                ((HashMap) items.get(i)).containsKey(StringDecrypter.decrypt(""))
                        ? ((HashMap) activity.sourceList.get(i)).get(StringDecrypter.decrypt("")).toString()
                        : ((HashMap) items.get(i)).get(StringDecrypter.decrypt("")).toString().contains(StringDecrypter.decrypt(""))
                        ? Uri.parse(((HashMap) items.get(i)).get(StringDecrypter.decrypt("")).toString())
                        .getQueryParameter(StringDecrypter.decrypt(""))
                        : StringDecrypter.decrypt("").concat(String.valueOf(i + 1))
        );
        // A new listener is created on each bind, so a recycled chip reports its current position.
        linearLayout.setOnClickListener(new SourceClickListener(this, i));
        // The font is loaded from assets on every bind and applied in bold. The background set
        // next uses a corner radius of 100, with a stroke width of 5 for the selected chip and 1
        // for all others.
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), StringDecrypter.decrypt("")), Typeface.BOLD);
        // The selected source gets a thicker stroke and a tinted fill.
        linearLayout.setBackground(
                ((HashMap) items.get(i)).get(StringDecrypter.decrypt("")).toString().equals(activity.selectedSource)
                        ? new RippleDrawable(ColorStateList.valueOf(-16728876),
                        new SelectedBackgroundDrawable(this).setStyle(100, 5, Color.WHITE, -5317), null)
                        : new RippleDrawable(ColorStateList.valueOf(-16728876),
                        new DefaultBackgroundDrawable(this).setStyle(100, 1, Color.WHITE, Color.WHITE), null)
        );
        // Clickable and focusable so the chip accepts taps and the ripple background can show
        // press feedback.
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        // Black text is used on both fills.
        textView.setTextColor(Color.BLACK);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
