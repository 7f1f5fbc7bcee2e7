/*
 * Interface declaring one method that takes an image and an int status.
 */
package com.facebook.imagepipeline.producers;

import imaging.ImageData;

/** Fresco's JobScheduler.JobRunnable: d runs the job on an image and its status flags. */
public interface E_2 {
    void d(ImageData image, int status);
}
