package extras

typealias CreationData = androidx.lifecycle.viewmodel.CreationExtras
