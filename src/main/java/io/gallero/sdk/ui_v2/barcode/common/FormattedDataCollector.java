/*
 * Joins a set of keys with a map keyed by them and reduces the matches to one result chosen by
 * variant. invoke leaves its receiver untouched: it creates a new instance with the receiver's
 * variant (any value above 1 becomes 2), stores the set in L$0 and the map in formattedDataById,
 * then calls invokeSuspend, which finishes without suspending. Each variant first gathers the map
 * values for the set's keys in iteration order, skipping keys with no non-null value. It then
 * reverses that list, sums counts, or checks for unfinished jobs.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Combines a set of barcode keys with a map of values looked up by those keys.
 */
public final class FormattedDataCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Values are read as BarcodeFormattedData by variants 0 and 1 but as coroutine Jobs by variant
     * 2, so the map passed in must match the variant.
     */
    public Map formattedDataById;

    // 0: formatted data in reverse order, 1: summed item count, 2: whether any entry is not completed yet
    public final int variant;
    public Set<? extends String> L$0;

    /**
     * arity goes to SuspendLambda; invoke always passes 3, matching its key, value and
     * continuation arguments.
     */
    public FormattedDataCollector(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object keys, Object values, Object continuation) {
        switch (this.variant) {
            case 0: {
                Set set = (Set) keys;
                FormattedDataCollector formattedDataCollector = new FormattedDataCollector(3, (Continuation) continuation, 0);
                formattedDataCollector.L$0 = (Set) set;
                formattedDataCollector.formattedDataById = (Map) values;
                return formattedDataCollector.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                Set set = (Set) keys;
                FormattedDataCollector formattedDataCollector = new FormattedDataCollector(3, (Continuation) continuation, 1);
                formattedDataCollector.L$0 = (Set) set;
                formattedDataCollector.formattedDataById = (Map) values;
                return formattedDataCollector.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Set set = (Set) keys;
                FormattedDataCollector formattedDataCollector = new FormattedDataCollector(3, (Continuation) continuation, 2);
                formattedDataCollector.L$0 = (Set) set;
                formattedDataCollector.formattedDataById = (Map) values;
                return formattedDataCollector.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // i is the running count in variant 1 and the unfinished-job flag, 0 or 1, in variant 2.
        int i = 0;
        switch (this.variant) {
            case 0: {
                R3.g_2.m(obj);
                Set set = this.L$0;
                Map map = (Map) this.formattedDataById;
                Iterable iterable = (Iterable) set;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Keys absent from the map, or mapped to null, are dropped, so the result can
                    // be shorter than the set.
                    BarcodeFormattedData barcodeFormattedData = (BarcodeFormattedData) map.get((String) it.next());
                    if (barcodeFormattedData != null) {
                        arrayList.add(barcodeFormattedData);
                    }
                }
                List reversed;
                // Example: keys in order a, b, c with only a and c in the map collect [A, C] and
                // come back as [C, A]; zero or one match is returned as a plain copy.
                if (arrayList.size() <= 1) {
                    reversed = CollectionsKt.toList(arrayList);
                } else {
                    reversed = CollectionsKt.toMutableList(arrayList);
                    Collections.reverse(reversed);
                }
                return reversed;
            }
            case 1: {
                R3.g_2.m(obj);
                Set set = this.L$0;
                Map map = (Map) this.formattedDataById;
                Iterable iterable = (Iterable) set;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    BarcodeFormattedData barcodeFormattedData = (BarcodeFormattedData) map.get((String) it.next());
                    if (barcodeFormattedData != null) {
                        arrayList.add(barcodeFormattedData);
                    }
                }
                Iterator dataIterator = arrayList.iterator();
                while (dataIterator.hasNext()) {
                    // Example: matches with counts 2 and 3 give 5, and an empty set or no matches
                    // give 0. The sum is ordinary int addition, so it wraps past
                    // Integer.MAX_VALUE.
                    i += ((BarcodeFormattedData) dataIterator.next()).getCount();
                }
                return new Integer(i);
            }
            default: {
                R3.g_2.m(obj);
                Set set = this.L$0;
                Map map = (Map) this.formattedDataById;
                Iterable iterable = (Iterable) set;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) map.get((String) it.next());
                    if (job != null) {
                        arrayList.add(job);
                    }
                }
                // No matching jobs means the flag stays 0, so the result is false.
                if (!arrayList.isEmpty()) {
                    Iterator jobIterator = arrayList.iterator();
                    // The loop skips completed jobs. Reaching the end returns false, while the
                    // first job still running ends the loop and sets the flag, giving true.
                    do {
                        if (!jobIterator.hasNext()) {
                            return Boolean.valueOf(i != 0);
                        }
                    } while (((kotlinx.coroutines.Job) jobIterator.next()).isCompleted());
                    i = 1;
                }
                return Boolean.valueOf(i != 0);
            }
        }
    }
}
