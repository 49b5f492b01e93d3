/*
 * Shows category entries as cards, each with a name and a count. Tapping a card opens
 * BewafaQuotesActivity with the category name and the mode "isCategory". Each holder attaches a
 * native ad layout to its nativeads container when it is created. The ad is loaded and the
 * container shown only for position 2, and the container is hidden everywhere else. The ad's
 * views, including a fresh AdChoices icon, are filled once the ad has loaded.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaQuotesActivity;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaCategory;
import com.zaldavia.bithdayframes.greetings.songs.utility.RoundImage;

import java.util.ArrayList;
import java.util.List;

public class BewafaCategoriesListAdapter extends RecyclerView.Adapter<BewafaCategoriesListAdapter.ImageHolder> {

    private RoundImage roundedImage;
    private int lastPosition = -1;
    int layoutResourceId;
    /**
     * Used by the inner ImageHolder class to inflate its ad layout, and also by fonts, intents and
     * ads when binding.
     */
    Context context;
    ArrayList<BewafaCategory> data = new ArrayList<>();


/**
 * Not static, because it needs the adapter's context when it is built.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public TextView txtName,imgCat,txtCounter;
    public LayoutInflater inflater1;
    public LinearLayout adView;
    public LinearLayout nativeAdContainer;
    public NativeAd nativeAd;
    public CardView cv_cat_list;
    public AdChoicesView adChoicesView;

    public ImageHolder(View itemView) {
        super(itemView);
        txtName = itemView.findViewById(R.id.CatName);
        imgCat= itemView.findViewById(R.id.imgCat);
        txtCounter=itemView.findViewById(R.id.txtCounter);
        cv_cat_list = itemView.findViewById(R.id.cv_cat_list);
        nativeAdContainer = itemView.findViewById(R.id.nativeads);

        // The ad layout is added to the container only here, once for each holder, not on each
        // bind.
        inflater1 = LayoutInflater.from(context);
        adView = (LinearLayout) inflater1.inflate(R.layout.bewafa_ads, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

    }
}

public BewafaCategoriesListAdapter(Context context, ArrayList<BewafaCategory> data) {
        this.context = context;
        this.data = data;

        }


@Override
public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.bewafa_category_items, parent, false);
        return new ImageHolder(view);
        }

@Override
public void onBindViewHolder(final ImageHolder holder, final int position) {
    // The font is loaded from assets again on every bind and applied to both the name and the
    // counter.
    Typeface fontTitle = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    holder.txtName.setTypeface(fontTitle);
    holder.txtCounter.setTypeface(fontTitle);
        final BewafaCategory category = data.get(position);
        holder.txtName.setText(category.getName());
        // The count is shown with three spaces on each side.
        holder.txtCounter.setText("   "+category.getCount()+"   ");

    // The category is looked up again from the bound position when the card is tapped.
    holder.cv_cat_list.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final BewafaCategory category = data.get(position);
            Intent intent = new Intent(context, BewafaQuotesActivity.class);
            intent.putExtra("category", category.getName());
            intent.putExtra("mode", "isCategory");
            context.startActivity(intent);
        }
    });

        if (position==2) {
            // Drops the earlier ad of this holder, its view registration and the ad itself,
            // before a new one takes its place.
            if (holder.nativeAd != null) {
                holder.nativeAd.unregisterView();
                holder.nativeAd.destroy();
            }
            // Position 2 gets a new ad object on each bind, using the unit id from the string
            // resources.
            holder.nativeAd = new NativeAd(context, context.getString(R.string.fb_native_ad_unit_id));
            holder.nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    ImageView nativeAdIcon = holder.adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = holder.adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = holder.adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = holder.adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = holder.adView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = holder.adView.findViewById(R.id.native_ad_call_to_action);

                    // The fields are filled from holder.nativeAd, the ad this holder created most
                    // recently.
                    nativeAdTitle.setText(holder.nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(holder.nativeAd.getAdSocialContext());
                    nativeAdBody.setText(holder.nativeAd.getAdBody());
                    nativeAdCallToAction.setText(holder.nativeAd.getAdCallToAction());

                    NativeAd.downloadAndDisplayImage(holder.nativeAd.getAdIcon(), nativeAdIcon);
                    nativeAdMedia.setNativeAd(holder.nativeAd);

// Add the AdChoices icon

                    // Made for each loaded ad and inserted at index 0, in place of the earlier ad's.
                    LinearLayout adChoicesContainer = holder.adView.findViewById(R.id.ad_choices_container);
                    adChoicesContainer.removeView(holder.adChoicesView);
                    holder.adChoicesView = new AdChoicesView(context, holder.nativeAd, true);
                    adChoicesContainer.addView(holder.adChoicesView, 0);

                    // The title and the call-to-action are the only views passed as clickable; the
                    // container is the view that gets registered.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    holder.nativeAd.registerViewForInteraction(holder.nativeAdContainer, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // The load is asynchronous, so the container is made visible before the ad content
            // arrives.
            holder.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
        }else
        {
            // Every position except 2 hides the container, and a holder that held an ad keeps it
            // until it is bound at position 2 again.
            holder.nativeAdContainer.setVisibility(View.GONE);

        }

        }


@Override
public int getItemCount() {
        return data.size();
        }


        }
