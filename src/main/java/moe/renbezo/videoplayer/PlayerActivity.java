/*
 * Takes a video URL from its intent and plays it in a VideoView with a MediaController, starting
 * as soon as the screen is created.
 */
package moe.renbezo.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the url it is started with, in Android's VideoView with its media controls.
 */
public class PlayerActivity extends AppCompatActivity {
    private static final String URL = "URL";

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // The extra is read back under the same key in onCreate.
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activity_player);
        VideoView videoView = findViewById(ResourceIds.ViewIds.video_view);
        // The controller gives the user play, pause and seek controls over the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(URL)));
        // Called right away; VideoView begins playing once the stream is prepared.
        videoView.start();
    }
}
