package dev.telsarel.domain.errors

sealed class ORError(cause: Throwable? = null) : Throwable(cause?.message, cause) {
    // A value that is not a number, or a size that is out of range
    class ValidationError(val value: String) : ORError()

    class ExceptionError(val e: Throwable) : ORError(e)
}
