/*
 * Posts form parameters to AppConfig.serverUrl off the main thread and turns the JSON answer into
 * a channel list. onPreExecute calls the callback's onStart, doInBackground does the network work
 * and fills the result fields, and onPostExecute hands them to onEnd. HomeTask also uses the
 * static post() and parse() helpers.
 */
package com.vellanix.task;

import android.os.AsyncTask;

import com.vellanix.config.AppConfig;
import com.vellanix.interfaces.ChannelListCallback;
import com.vellanix.item.Channel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ChannelListTask extends AsyncTask<Void, Void, Boolean> {

    private final ChannelListCallback callback;
    private final String params;
    /**
     * These defaults are what a failed request returns: an empty result, an empty list, and the
     * error text in message.
     */
    private String result = "", message = "";
    private ArrayList<Channel> channels = new ArrayList<>();

    public ChannelListTask(ChannelListCallback callback, String params) {
        this.callback = callback;
        this.params = params;
    }

    public static JSONObject post(String params) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl).openConnection();
        // Enabling output makes the connection a POST, and the params string is the whole body.
        connection.setDoOutput(true);
        connection.getOutputStream().write(params.getBytes(UTF_8));
        try (InputStream in = connection.getInputStream()) {
            // The body must be a single JSON object, or JSONException is thrown; an HTTP error
            // status makes getInputStream throw IOException.
            return new JSONObject(new String(in.readAllBytes(), UTF_8));
        }
    }

    public static ArrayList<Channel> parse(JSONArray array) throws JSONException {
        ArrayList<Channel> channels = new ArrayList<>();
        // A missing array gives an empty list. Each entry must have an id and a name, while type
        // and url default to an empty string.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            channels.add(new Channel(o.getString("id"), o.getString("name"), o.optString("type"), o.optString("url")));
        }
        return channels;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            JSONObject json = post(params);
            // result must be present; msg and channels are optional.
            result = json.getString("result");
            message = json.optString("msg");
            channels = parse(json.optJSONArray("channels"));
            return true;
        } catch (IOException | JSONException e) {
            // String.valueOf keeps message non-null even when the exception has no message.
            message = String.valueOf(e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean answered) {
        // success is 1 when the server answered with parseable JSON and 0 otherwise.
        callback.onEnd(answered ? "1" : "0", result, message, channels);
    }
}
