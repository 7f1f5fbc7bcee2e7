/*
 * A stateless single instance whose invoke ignores the throwable it receives.
 */
package io.gallero.sdk.util.snap

/** What a cancelled wait for the end of a sound does: nothing, the player stops on its own. */
object PlaybackResumeHandler : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) = Unit
}
