package com.github.michaelbull.result

/**
 * Outcome of an operation that either succeeded or failed.
 */
public sealed class Result<out R, out E> {
    public companion object
}
