/*
 * A WorkManager worker that waits for the Firebase Messaging token, hands it to
 * b_2.setRegistrationId and queues a task with ConnectionManager, all with the application
 * context.
 */
package ie.imobile.extremepush.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push3.ConnectionManager;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The periodic token refresh: fetches the messaging token, stores it and sends a device update.
 */
public class TokenWorkManager extends Worker {
    public TokenWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Blocking with Tasks.await is allowed because doWork runs off the main thread.
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            b_2.setRegistrationId(getApplicationContext(), token);
            ConnectionManager.getInstance().queueTask(getApplicationContext());
            return Result.success();
        } catch (Exception e) {
            // Any exception, whether from the token fetch or the later calls, makes WorkManager
            // run the work again later instead of failing it.
            return Result.retry();
        }
    }
}
