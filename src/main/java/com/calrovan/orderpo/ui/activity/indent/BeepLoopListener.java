/*
 * Completion callback for the capture screen's MediaPlayer that seeks the player back to the start
 * whenever playback ends.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.media.MediaPlayer;

/** Rewinds the scanner beep after playback. */
class BeepLoopListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;
    BeepLoopListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinding here means a later start plays the beep from its beginning.
        mediaPlayer.seekTo(0);
    }
}
