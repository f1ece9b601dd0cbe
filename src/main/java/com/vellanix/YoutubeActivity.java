/*
 * Opens a channel in the embedded player page, using the v query value (for example abc123) when
 * present and otherwise the url's last path segment.
 */
package com.vellanix;

import android.net.Uri;

import com.vellanix.Activity.Webview_Activity;

public class YoutubeActivity extends Webview_Activity {

    @Override
    protected String pageUrl() {
        Uri uri = Uri.parse(channel.url);
        String videoId = uri.getQueryParameter("v");
        return "https://www.youtube.com/embed/" + (videoId != null ? videoId : uri.getLastPathSegment());
    }
}
