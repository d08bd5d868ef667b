/*
 * When the media player is prepared, sets it to loop and posts the owner's dismissListener on the
 * video view 32 ms later.
 */
package app.callbacks;

public final class LoopingPlayerListener implements android.media.MediaPlayer.OnPreparedListener {

    public final PlaybackDialog owner;

    public LoopingPlayerListener(PlaybackDialog vd) {
        this.owner = vd;
    }

    @Override
    public final void onPrepared(android.media.MediaPlayer mp) {
        mp.setLooping(true);
        this.owner.videoView.postDelayed(this.owner.dismissListener, 32L);
    }
}
