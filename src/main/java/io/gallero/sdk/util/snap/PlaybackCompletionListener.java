/*
 * Bridges MediaPlayer completion to a coroutine: onCompletion resumes the stored continuation with
 * Unit, passing PlaybackResumeHandler as the handler kotlinx calls instead if the continuation was
 * already cancelled.
 */
package io.gallero.sdk.util.snap;

import android.media.MediaPlayer;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CancellableContinuation<Unit> target;

    public PlaybackCompletionListener(CancellableContinuation<Unit> target) {
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        CancellableContinuation<Unit> continuation = this.target;
        PlaybackResumeHandler handler = PlaybackResumeHandler.INSTANCE;
        continuation.resume(Unit.INSTANCE, handler);
    }
}
