/*
 * Receives the start of a channel list request and, later, its outcome on the main thread.
 */
package com.vellanix.interfaces;

import com.vellanix.item.Channel;

import java.util.ArrayList;

public interface ChannelListCallback {
    void onStart();

    void onEnd(String success, String result, String errorMsg, ArrayList<Channel> arrayList);
}
