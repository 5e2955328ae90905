/*
 * Holds a transport table: cost matrix c with vectors a and b, serializable through Java
 * serialization. Equality and hashing use array contents, not references, so tables with equal
 * numbers match. toString prints c as a right-aligned grid, each row followed by its a entry, then
 * a dashed line and b.
 */
package dev.telsarel.solver.transport

import java.io.Serializable

class SerializableTransportTable(
    val c: Array<IntArray>,
    val a: IntArray,
    val b: IntArray
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SerializableTransportTable

        // contentDeepEquals compares nested rows element by element rather than by array identity.
        if (!c.contentDeepEquals(other.c)) return false
        if (!a.contentEquals(other.a)) return false
        if (!b.contentEquals(other.b)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same content equals compares, so equal tables share a hash code.
        var result = c.contentDeepHashCode()
        result = 31 * result + a.contentHashCode()
        result = 31 * result + b.contentHashCode()
        return result
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // Largest cost value; its printed width sets the column width for every cell
        val maxElement: Int? = c
            .maxWithOrNull { arrayL, arrayR ->
                val maxL: Int = arrayL.maxOrNull() ?: 0
                // An empty row ranks as max 0; the winning row's own max is taken next.
                val maxR: Int = arrayR.maxOrNull() ?: 0
                when {
                    maxL < maxR -> -1
                    maxL > maxR -> 1
                    else -> 0
                }
            }
            ?.maxOrNull()
        // With no rows maxElement is null, prints "null", giving width 4.
        val maxCharCount = maxElement.toString().length
        for (row in c.indices) {
            for (col in c[row].indices) {
                // Pads each cell to maxCharCount + 1 characters: width 2, value 5 gives two spaces
                // then "5".
                repeat (maxCharCount + 1 - c[row][col].toString().length) {
                    stringBuilder.append(" ")
                }
                stringBuilder.append(c[row][col])
            }
            stringBuilder.append(" | ${a[row]}\n")
        }
        for (col in b.indices) {
            repeat (maxCharCount + 1 - b[col].toString().length) {
                stringBuilder.append("-")
            }
            stringBuilder.append("-")
        }
        repeat (maxCharCount) {
            stringBuilder.append("-")
        }
        stringBuilder.append("\n")
        for (col in b.indices) {
            repeat (maxCharCount + 1 - b[col].toString().length) {
                stringBuilder.append(" ")
            }
            stringBuilder.append(b[col])
        }
        return stringBuilder.toString()
    }
}
