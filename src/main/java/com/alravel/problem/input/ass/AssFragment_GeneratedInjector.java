/*
 * Interface with a single method that takes an AssFragment for injection.
 */
package com.alravel.problem.input.ass;

public interface AssFragment_GeneratedInjector
{
    public void injectAssFragment(AssFragment assFragment);
}
