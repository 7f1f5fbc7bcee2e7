/*
 * Lets code name WorkManager's model WorkSpec without clashing with workimpl.WorkSpec.
 */
package workspec

typealias WorkSpecState = androidx.work.impl.model.WorkSpec
