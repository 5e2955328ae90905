/*
 * Declares an empty public class that has no fields or methods.
 */
package dev.telsarel.solver;

public class SeqSolutionResult_$$ExternalSynthetic0 {
}
