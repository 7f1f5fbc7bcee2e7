/*
 * Runs a scheduled job for a notification whose images still need loading. The job id is the key
 * for the stored NotificationData in PushNotifier.pendingJobs, its message and builder go into a
 * NotificationImageTask, and the job is reported finished only after that task has run.
 */
package ie.imobile.extremepush.util;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import push.NotificationData;
import push.NotificationImageTask;
import push.PushNotifier;

/**
 * Runs once the network is up for a notification that has images: takes the notification kept
 * under the job id, downloads its images and posts it again.
 */
public class ImageHandlerJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters params) {
        // remove reads and drops the entry at once, so a job that runs again finds nothing and
        // ends.
        NotificationData data = PushNotifier.pendingJobs == null ? null
                : (NotificationData) PushNotifier.pendingJobs.remove(params.getJobId());
        if (data == null) {
            // false tells the system the job is already done.
            return false;
        }
        NotificationImageTask task = new NotificationImageTask();
        task.message = data.message;
        task.builder = data.builder;
        task.contextRef = new WeakReference(getApplicationContext());
        task.wakeScreen = data.wakeScreen;
        task.execute();
        // execute() queues the task on the serial executor, so this runs after its downloads, and
        // the post reaches the main thread after the task has posted the notification.
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        jobFinished(params, false);
                    }
                });
            }
        });
        // true keeps the job open until jobFinished is posted.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks the system not to reschedule a stopped job.
        return false;
    }
}
