/*
 * A ChannelAdapter built without a tap listener, so its cells only show names and a long press
 * does nothing.
 */
package com.vellanix.adapter;

import android.content.Context;

import com.vellanix.interfaces.ClickCallback;
import com.vellanix.item.Channel;

import java.util.ArrayList;

public class TopChannelAdapter extends ChannelAdapter {

    public TopChannelAdapter(Context context, ArrayList<Channel> channels, ClickCallback clickCallback) {
        super(context, channels, null);
    }
}
