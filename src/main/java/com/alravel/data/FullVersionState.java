/*
 * Two constants, FREE and PRO, naming the version state.
 */
package com.alravel.data;

public enum FullVersionState {
    FREE, PRO
}
