/*
 * Runs an on-device model prediction. task is a 1-based index into ModelManager.Task.entries, so 1
 * picks the first entry, and 0 or a value past the end throws IndexOutOfBoundsException.
 */
package support

import com.facebook.appevents.ml.ModelManager

/** The Facebook SDK's on-device models: predict(..) runs the task (1 integrity, 2 app-event prediction) on the features. */
object Classifier {
    @JvmStatic
    fun predict(task: Int, denses: Array<FloatArray>, texts: Array<String>): Array<String>? =
        ModelManager.predict(ModelManager.Task.entries[task - 1], denses, texts)
}
