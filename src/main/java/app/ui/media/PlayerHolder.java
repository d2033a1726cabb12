/*
 * Owns a single player, wrapped in a PlayerHost and reached through the static INSTANCE field, so
 * that the screens share it. play loads a URL and starts playback.
 */
package app.ui.media;

import com.google.android.exoplayer2.Player;

import pk.briralix.videodownloader.Activity.PlayerActivity;

/**
 * The one player that the player screens share.
 */
public class PlayerHolder {
    public static PlayerHolder INSTANCE;
    public final PlayerHost playerHost;

    public PlayerHolder(PlayerActivity activity) {
        // The application context, as the holder outlives the screen.
        playerHost = new PlayerHost(new Player(activity.getApplicationContext()));
    }

    /** Has the player play the URL. */
    public void play(String url) {
        playerHost.getPlayer().prepare(url);
        // With playWhenReady set, playback begins as soon as the prepared media is ready, and no
        // further call is needed.
        playerHost.getPlayer().setPlayWhenReady(true);
    }

    public static class PlayerHost {
        private final Player player;

        PlayerHost(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
