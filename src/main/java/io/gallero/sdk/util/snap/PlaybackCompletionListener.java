package io.gallero.sdk.util.snap;

import D9.p_2;

import android.media.MediaPlayer;

import ca.k_2;
import ca.l_2;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final l_2 target;

    public PlaybackCompletionListener(l_2 target) {
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        l_2 continuation = this.target;
        PlaybackResumeHandler handler = PlaybackResumeHandler.INSTANCE;
        int resumeMode = continuation.c;
        // The k_2 wrapper is only built when the shared handler instance exists.
        continuation.A(p_2.a, resumeMode, handler != null ? new k_2(handler, 0) : null);
    }
}
