/*
 * Marker interface that declares no methods.
 */
package com.alravel.mapper;

public interface SolveMethodData { }
