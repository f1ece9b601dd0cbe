/*
 * Receives the start of the home request and then its outcome: a success flag plus the slider,
 * latest and most lists.
 */
package com.vellanix.interfaces;

import com.vellanix.item.Channel;
import com.vellanix.item.SliderItem;

import java.util.ArrayList;

public interface HomeCallback {
    void onStart();

    void onEnd(String success, ArrayList<SliderItem> arrayListSlider, ArrayList<Channel> arrayListLatest, ArrayList<Channel> arrayListMost);
}
