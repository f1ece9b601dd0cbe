/*
 * A ChannelAdapter for favourites with no progress row, no tap handling and smaller cells of 120
 * by 48 dp.
 */
package com.vellanix.adapter;

import android.content.Context;

import com.vellanix.item.Channel;

import java.util.ArrayList;

public class FavouriteAdapter extends ChannelAdapter {

    public FavouriteAdapter(ArrayList<Channel> favourites, Context context) {
        super(context, favourites, null);
        showLoadMore = false;
        cellWidth = 120;
        cellHeight = 48;
    }
}
