// Stand-in for the media player library's player (not served here; a player renders, so it is
// not rebuilt): it keeps the URL it was given and whether it plays, and renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class Player {
    public String mediaUrl;
    public boolean playWhenReady;

    public Player(Context context) {
    }

    public void prepare(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
