/*
 * Declares the calls that format Commons Math fractions as HTML and doubles as text, look up
 * strings by key with optional format arguments, and supply a right-to-left marker.
 */
package dev.telsarel.solver.domain;

import org.apache.commons.math3.fraction.Fraction;

/** Interface for platform-specific interactors. */
public interface PlatformInteractor {
  String fractionToHtml(Fraction fraction);

  String prettyNumberFormat(double number);

  String getString(String key);

  String getString(String key, Object... args);

  /** Right-to-left marker. */
  String getAddRtl();
}
