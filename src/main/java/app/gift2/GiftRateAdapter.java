/*
 * Recycler adapter that lists GiftInfo entries, each with a scrolling title and an icon, and
 * reports taps to an optional OnItemClickListener. The constructor copies the given list.
 * getItemCount caps how many rows appear and can hide them all until the GiftSdk preferences
 * record a rating. onBindViewHolder then fills each row from the copy by position.
 */
package app.gift2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.android.xmlparser.widget.view.MarqueeTextView;
import net.fenvaro.promotionsdk.R;

import app.coroutines.MultiCallback;

import promotion.GiftIconLoader;
import promotion.GiftInfo;
import promotion.GiftSdk;

public final class GiftRateAdapter extends RecyclerView.Adapter {
    public final Context context;
    public OnItemClickListener listener;
    /**
     * The only constructor always replaces this initial 3 with 8.
     */
    public int maxCount = 3;
    public final List<GiftInfo> items;
    public int layoutRes = R.layout.item_gift_rate;
    /**
     * When true, rows appear only after GiftSdk.preferences holds APP_RATE as true.
     */
    public boolean requireRate = false;

    public interface OnItemClickListener {
        void onItemClick(GiftInfo giftInfo);
    }

    public final class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatImageView iconView;
        public MarqueeTextView titleView;
        public AppCompatImageButton installButton;

        public GiftViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = view.findViewById(R.id.layout_gift);
            this.iconView = view.findViewById(R.id.iv_icon);
            this.titleView = view.findViewById(R.id.tv_title);
            this.installButton = view.findViewById(R.id.btn_install);
            constraintLayout.setOnClickListener(this);
            this.installButton.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The whole row and its install button report the same item, the one at the holder's
            // current adapter position.
            if (view.getId() == R.id.layout_gift || view.getId() == R.id.btn_install) {
                if (GiftRateAdapter.this.listener != null) {
                    GiftRateAdapter.this.listener.onItemClick(GiftRateAdapter.this.items.get(getAdapterPosition()));
                }
            }
        }
    }

    public GiftRateAdapter(Context context, List list, int layoutRes, boolean requireRate) {
        this.context = context;
        // The list is copied, so later changes by the caller do not alter the rows; a null or
        // empty list becomes an empty list.
        if (list == null || list.isEmpty()) {
            this.items = Collections.emptyList();
        } else {
            this.items = new ArrayList(list);
        }
        this.layoutRes = layoutRes;
        this.maxCount = 8;
        this.requireRate = requireRate;
    }

    @Override
    public final int getItemCount() {
        if (this.requireRate) {
            SharedPreferences sharedPreferences = GiftSdk.preferences;
            // A null preferences object counts the same as no rating, so no rows show. Otherwise,
            // with 12 items and maxCount 8, the count is 8.
            if (sharedPreferences != null && sharedPreferences.getBoolean("APP_RATE", false)) {
                return Math.min(this.items.size(), this.maxCount);
            } else {
                return 0;
            }
        } else {
            return Math.min(this.items.size(), this.maxCount);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) viewHolder;
        GiftInfo giftInfo = this.items.get(position);
        // A null entry leaves the recycled row's views as they were.
        if (giftInfo != null) {
            giftViewHolder.titleView.setSelected(true);
            GiftConfig.setTitle(giftViewHolder.titleView, GiftConfig.getTitleMap(this.context), giftInfo.name, giftInfo.name);
            // The loader gets the icon cache path and a callback tied to this holder. A non-null
            // return is set at once; a null one leaves the icon view unchanged here.
            Bitmap loadBitmap = new GiftIconLoader().loadBitmap(GiftSdk.iconCachePath, giftInfo, new MultiCallback(giftViewHolder, 10));
            if (loadBitmap != null) {
                giftViewHolder.iconView.setImageBitmap(loadBitmap);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(this.context).inflate(this.layoutRes, viewGroup, false));
    }
}
