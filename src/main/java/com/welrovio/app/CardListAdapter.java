/*
 * Fills a RecyclerView with episode cards for a PlayActivity. RecyclerView calls
 * onCreateViewHolder, which inflates the card layout, and then onBindViewHolder, which casts the
 * holder to ItemViewHolder and fills its title and thumbnail from the activity's episode list. The
 * item count comes from the list passed to the constructor, but each card reads
 * activity.episodeList, so both must hold the same entries in the same order. Each card's tap area
 * gets an EpisodeClickListener that carries the card's position.
 */
package com.welrovio.app;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.strings.crypto.runtime.decoder.StringDecrypter;

public class CardListAdapter extends RecyclerView.Adapter {
    final PlayActivity activity;
    /**
     * Only its size is read in this class, and that size sets how many cards RecyclerView asks
     * for.
     */
    ArrayList items;

    public CardListAdapter(PlayActivity playActivity, ArrayList arrayList) {
        activity = playActivity;
        items = arrayList;
    }

    public ItemViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without a parent, so layout params are set by hand: it spans the
        // list width and wraps its height.
        View card = activity.getLayoutInflater().inflate(R.layout.card_episode, null);
        card.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(this, card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ItemViewHolder) viewHolder, i);
    }

    public void bindHolder(ItemViewHolder itemViewHolder, int i) {
        View view = itemViewHolder.itemView;
        LinearLayout submenu = (LinearLayout) view.findViewById(R.id.submenu);
        TextView firstTitle = (TextView) view.findViewById(R.id.text_title0);
        TextView secondTitle = (TextView) view.findViewById(R.id.text_title1);
        ImageView icon = (ImageView) view.findViewById(R.id.image_icon);
        LinearLayout background = (LinearLayout) view.findViewById(R.id.relative_bg);
        TextView submenuTitle = (TextView) view.findViewById(R.id.submenu_title);
        CardView cardView = (CardView) view.findViewById(R.id.cardview);
        ImageView thumbnail = (ImageView) view.findViewById(R.id.image_thumbnail);
        // Each entry is a HashMap read through a fixed key and converted with toString, so an
        // entry without that key throws NullPointerException during binding.
        submenuTitle.setText(((HashMap) activity.episodeList.get(i)).get(StringDecrypter.decrypt("ISwy")).toString());
        // The same title text is also passed, with the title view, to the activity's applyTitle.
        activity.applyTitle(submenuTitle, ((HashMap) activity.episodeList.get(i)).get(StringDecrypter.decrypt("ISwy")).toString());
        Glide.with(activity.getApplicationContext())
                .load(Uri.parse(((HashMap) activity.episodeList.get(i)).get(StringDecrypter.decrypt("PDkh")).toString())).into(thumbnail);
        thumbnail.setImageResource(R.drawable.ic_movie_black);
        // A new listener is made on each bind with the current position, so a recycled view
        // reports the entry it now shows and not an older one.
        submenu.setOnClickListener(new EpisodeClickListener(this, i));
        // Gives the card a 20 px corner radius, a transparent fill and a 10 px elevation.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20.0f);
        gradientDrawable.setColor(Color.TRANSPARENT);
        cardView.setBackground(gradientDrawable);
        cardView.setElevation(10.0f);
        // Loads the thumbnail from the entry's URL and shows a gray placeholder until the image
        // arrives.
        Glide.with(activity.getApplicationContext())
                .load(Uri.parse(((HashMap) activity.episodeList.get(i)).get(StringDecrypter.decrypt("PDkh")).toString()))
                .placeholder(R.drawable.ic_gray)
                .into(thumbnail);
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
