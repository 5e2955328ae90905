/*
 * Maps the text of a constraint's comparison operator to an enum value.
 */
package dev.telsarel.domain.problems.simplex

enum class SignType (val repr: String) {
    GREATER_EQUALS(">="),
    EQUALS("="),
    LESS_EQUALS("<="),
    ;

    companion object {
        /**
         * Any string that matches no repr falls back to LESS_EQUALS rather than failing.
         */
        fun getSign(str: String): SignType {
            return when (str) {
                GREATER_EQUALS.repr -> GREATER_EQUALS
                EQUALS.repr -> EQUALS
                LESS_EQUALS.repr -> LESS_EQUALS
                else -> LESS_EQUALS
            }
        }
    }
}
