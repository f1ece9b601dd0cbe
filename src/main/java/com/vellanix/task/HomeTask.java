/*
 * Loads the home screen data in one POST through ChannelListTask.post and splits the answer into
 * slider titles and two channel lists. These reach the callback's onEnd on the main thread, with 1
 * or 0 for success.
 */
package com.vellanix.task;

import android.os.AsyncTask;

import com.vellanix.interfaces.HomeCallback;
import com.vellanix.item.Channel;
import com.vellanix.item.SliderItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public class HomeTask extends AsyncTask<Void, Void, Boolean> {

    private final HomeCallback callback;
    private final String params;
    private final ArrayList<SliderItem> slider = new ArrayList<>();
    private ArrayList<Channel> latest = new ArrayList<>(), most = new ArrayList<>();

    public HomeTask(HomeCallback callback, String params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            JSONObject json = ChannelListTask.post(params);
            // The slider, latest and most arrays must all be present; a missing one fails the
            // whole task.
            JSONArray items = json.getJSONArray("slider");
            for (int i = 0; i < items.length(); i++) {
                slider.add(new SliderItem(items.getJSONObject(i).getString("title")));
            }
            // The lists are filled in order, so a failure part-way leaves the earlier ones filled,
            // and onEnd can get 0 with lists that are not empty.
            latest = ChannelListTask.parse(json.getJSONArray("latest"));
            most = ChannelListTask.parse(json.getJSONArray("most"));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean answered) {
        callback.onEnd(answered ? "1" : "0", slider, latest, most);
    }
}
