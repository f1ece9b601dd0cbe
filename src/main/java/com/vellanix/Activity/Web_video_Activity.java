/*
 * Plays one channel full screen in a VideoView, using the channel's url as the stream. The pos
 * extra, 0 when absent, indexes the shared AppConfig.playlist, so that list must already hold that
 * position when this screen starts.
 */
package com.vellanix.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellanix.config.AppConfig;
import com.vellanix.item.Channel;

public class Web_video_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Channel channel = AppConfig.playlist.get(getIntent().getIntExtra("pos", 0));
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(channel.url));
        videoView.start();
    }
}
