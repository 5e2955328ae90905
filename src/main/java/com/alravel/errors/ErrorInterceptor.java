/*
 * Single-method callback contract that receives a Throwable for an implementation to handle.
 */
package com.alravel.errors;

public interface ErrorInterceptor {

  void intercept(Throwable t);

}
