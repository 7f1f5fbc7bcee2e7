package runner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import core.TaskWrapper

object TaskRunner {
    /** The owner's view model of the class, made on first ask (lifecycle's ViewModelLazy). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runTask(task: TaskWrapper): ViewModel = ViewModelProvider(task.owner)[task.type.a as Class<ViewModel>]
}
