/*
 * Streams the audio at the "URL" extra with one MediaPlayer, and a single button makes up the
 * whole layout. The button starts disabled and is enabled once asynchronous preparation finishes.
 * Clicks then toggle start and pause based on the player's isPlaying state, and the label follows.
 * When playback finishes the label returns to Play, and the player is released when the screen is
 * destroyed.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Plays the audio file at the "URL" extra, with one button that plays and pauses.
 */
public class LearningAudioActivity extends AppCompatActivity {
    private MediaPlayer mediaPlayer;
    private Button playPauseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playPauseBtn = new Button(this);
        playPauseBtn.setText("Play");
        // The button stays disabled until onPrepared, because calling start on a MediaPlayer that
        // is not yet prepared is an illegal state.
        playPauseBtn.setEnabled(false);
        setContentView(playPauseBtn);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().hasExtra("Title")) {
            setTitle(getIntent().getStringExtra("Title"));
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playPauseBtn.setEnabled(true);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the player stays prepared, so the next click's start plays the
                // file again from the beginning.
                playPauseBtn.setText("Play");
            }
        });
        playPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is derived from the player's own state rather than tracked separately,
                // so it flips on each click.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPauseBtn.setText("Play");
                } else {
                    mediaPlayer.start();
                    playPauseBtn.setText("Pause");
                }
            }
        });
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("URL"));
            // prepareAsync returns at once; the prepared listener above enables the button when
            // the stream is ready.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Only an IOException from setDataSource is caught here, and the button then stays
            // disabled.
            Toast.makeText(this, "Unable to play this file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the native player; it is not used after this.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
