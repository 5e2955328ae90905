/*
 * Tells whether output should be laid out right to left.
 */
package dev.telsarel.domain.common

interface RtlProvider {
    val isRtl: Boolean
}
