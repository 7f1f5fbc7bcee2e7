/*
 * One callable fetches two things for work spec id from the processor's database. It fills the
 * caller's list with that id's tags and returns its WorkSpec, so the caller reads results both
 * from the list and from the return value.
 */
package com.facebook.react.runtime;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;
import java.util.concurrent.Callable;

import workimpl.ForegroundProcessor;

/**
 * WorkManager's Processor transaction (the shrinker put it in this package): the
 * tags of work spec id go into the list, and its WorkSpec is returned.
 */
public final class WorkSpecTagsQuery implements Callable<WorkSpec> {
    private final ForegroundProcessor processor;
    private final List<String> tags;
    private final String id;

    public WorkSpecTagsQuery(ForegroundProcessor processor, List<String> tags, String id) {
        this.processor = processor;
        this.tags = tags;
        this.id = id;
    }

    @Override
    public WorkSpec call() {
        WorkDatabase database = processor.database;
        // Tags are appended rather than replacing the list's contents, so calling twice with the
        // same list repeats them.
        tags.addAll(database.workTagDao().getTagsForWorkSpecId(id));
        // The spec lookup can give null when no spec has this id; the tags have already been
        // appended by then.
        return database.workSpecDao().getWorkSpec(id);
    }
}
