/*
 * Final Throwable subclass that adds no fields or methods of its own.
 */
package com.alravel.errors;

public final class ORError extends Throwable {
}
