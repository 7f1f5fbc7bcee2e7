/*
 * An immutable row of work details. The constructor copies its seventeen arguments into final
 * fields without checks, so a null argument stays null. Durations and times are longs; counts,
 * generation and stop reason are ints.
 */
package k3;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.List;

/**
 * WorkManager's WorkSpec.WorkInfoPojo: a id, b state, c output, d initial delay, e interval, f
 * flex, g constraints, h run attempts, i backoff policy, j backoff delay, k last enqueue time, l
 * period count, m generation, n next-schedule override, o stop reason, p tags, q progress.
 */
public final class p_2 {
    public final String a;
    public final WorkInfo.State b;
    public final Data c;
    public final long d;
    public final long e;
    public final long f;
    public final Constraints g;
    public final int h;
    public final BackoffPolicy i;
    public final long j;
    public final long k;
    public final int l;
    public final int m;
    public final long n;
    public final int o;
    /**
     * p and q hold the lists passed in, not copies, so later changes to those lists show here.
     */
    public final List<String> p;
    public final List<?> q;

    /**
     * The parameters follow the field order a to q, so callers must pass them in exactly that
     * order; swapping two of the long arguments still compiles.
     */
    public p_2(String id, WorkInfo.State state, Data output, long initialDelay, long intervalDuration,
               long flexDuration, Constraints constraints, int runAttemptCount, BackoffPolicy backoffPolicy,
               long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation,
               long nextScheduleTimeOverride, int stopReason, List<String> tags, List<?> progress) {
        a = id;
        b = state;
        c = output;
        d = initialDelay;
        e = intervalDuration;
        f = flexDuration;
        g = constraints;
        h = runAttemptCount;
        i = backoffPolicy;
        j = backoffDelayDuration;
        k = lastEnqueueTime;
        l = periodCount;
        m = generation;
        n = nextScheduleTimeOverride;
        o = stopReason;
        p = tags;
        q = progress;
    }
}
