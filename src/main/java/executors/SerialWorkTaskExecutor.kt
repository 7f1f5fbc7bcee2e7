/*
 * Adds a serialExecutor that implementers must supply, alongside the inherited executor default.
 */
package executors

import java.util.concurrent.Executor

/**
 * A work task executor whose tasks run one at a time on its serial executor.
 */
interface SerialWorkTaskExecutor : WorkTaskExecutor {

    val serialExecutor: Executor
}
