package request

typealias ErrorResult = coil.request.ErrorResult
