/*
 * Feeds a RecyclerView from a channel list in which null entries mark ad slots, optionally
 * followed by one progress row while more pages may load. Channel rows are text cells sized in dp
 * from cellWidth and cellHeight, which subclasses can change. Ad rows are banners that start
 * loading when created and are kept until release(). Taps go to the given listener, and on
 * MainActivity a long press also toggles the channel as a favourite.
 */
package com.vellanix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vellanix.Activity.MainActivity;
import com.vellanix.db.DatabaseHelper;
import com.vellanix.item.Channel;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(Channel channel, int position);
    }

    /**
     * Public so that code outside the adapter can recognise ad rows.
     */
    public static final int VIEW_AD = 1000;
    private static final int VIEW_CHANNEL = 0, VIEW_PROGRESS = 1;
    private final Context context;
    private final ArrayList<Channel> channels;
    private final ItemClickListener listener;
    private final ArrayList<AdView> adViews = new ArrayList<>();
    protected boolean showLoadMore = true;
    /**
     * cellHeight is always in dp, and cellWidth is in dp when positive; MATCH_PARENT is negative
     * and passes through unscaled. At density 2 the default cell is full width and 192 px tall.
     */
    protected int cellWidth = ViewGroup.LayoutParams.MATCH_PARENT, cellHeight = 96;

    public ChannelAdapter(Context context, ArrayList<Channel> channels, ItemClickListener listener) {
        this.context = context;
        this.channels = channels;
        this.listener = listener;
    }

    /**
     * The progress row sits one past the last channel, so with 12 channels it is position 12 and
     * the count is 13.
     */
    public boolean isProgressItem(int position) {
        return showLoadMore && position == channels.size();
    }

    public void hideLoadMore() {
        showLoadMore = false;
        // The item count drops by one, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Destroys every banner this adapter created and empties the list, so a second call does
     * nothing.
     */
    public void release() {
        for (AdView adView : adViews) adView.destroy();
        adViews.clear();
    }

    @Override
    public int getItemCount() {
        return channels.size() + (showLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isProgressItem(position)) return VIEW_PROGRESS;
        return channels.get(position) == null ? VIEW_AD : VIEW_CHANNEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_PROGRESS) {
            view = new ProgressBar(context);
        } else if (viewType == VIEW_AD) {
            AdView adView = new AdView(context);
            // Each ad holder sends its own ad request and is recorded so that release() can
            // destroy it.
            adView.loadAd(new AdRequest.Builder().build());
            adViews.add(adView);
            view = adView;
        } else {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            cell.setBackgroundColor(Color.rgb(55, 71, 79));
            float density = context.getResources().getDisplayMetrics().density;
            cell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth > 0 ? (int) (cellWidth * density) : cellWidth,
                    (int) (cellHeight * density)));
            view = cell;
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != VIEW_CHANNEL) return;
        final Channel channel = channels.get(position);
        ((TextView) holder.itemView).setText(channel.name);
        // Without a listener the cell gets no handlers at all, so there is no long press either.
        if (listener == null) return;
        // The position is read at tap time, so it stays correct if rows moved after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(channel, holder.getAdapterPosition()));
        if (context instanceof MainActivity) {
            holder.itemView.setOnLongClickListener(v -> {
                // True means the channel was added: the first long press adds it and the next
                // removes it.
                boolean added = new DatabaseHelper(context).toggleFavourite(channel);
                Toast.makeText(context, channel.name + (added ? " added to" : " removed from") + " favourites", Toast.LENGTH_SHORT).show();
                return true;
            });
        }
    }
}
