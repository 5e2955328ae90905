/*
 * Turns an index into a hex RGB colour spread along the hue circle, converting HSB to a packed
 * int.
 */
package dev.telsarel.solver.extentions

import kotlin.math.floor
import kotlin.math.roundToInt

fun getRGBRainbow(i: Int, max: Int): String {
    // Hue runs from 0 at i = 0 to 0.83 at i = max, short of 1, so the last colour stays apart from
    // the first; i = 0 gives "a62929".
    val d = 0.83f / max * i
    // The mask drops the alpha byte; the string has no leading '#'.
    return Integer.toHexString(hsbToRGB(d, 0.75f, 0.65f) and 0xffffff)
}

private fun hsbToRGB(hue: Float, saturation: Float, brightness: Float): Int {
    if (saturation == 0f) return convert(brightness, brightness, brightness, 0f)
    require(!(saturation < 0f || saturation > 1f || brightness < 0f || brightness > 1f))
    // h lies in [0, 6): only hue's fractional part counts, so hue 1.25 acts as 0.25.
    val h = 6 * (hue - floor(hue))
    val sector = h.toInt()
    val fraction = h - sector
    val p = (1 - saturation) * brightness
    val q = (1 - saturation * fraction) * brightness
    val t = (1 - saturation * (1 - fraction)) * brightness
    return when (sector) {
        0 -> convert(brightness, t, p, 0f)
        1 -> convert(q, brightness, p, 0f)
        2 -> convert(p, brightness, t, 0f)
        3 -> convert(p, q, brightness, 0f)
        4 -> convert(t, p, brightness, 0f)
        5 -> convert(brightness, p, q, 0f)
        else -> throw InternalError("impossible")
    }
}

private fun convert(red: Float, green: Float, blue: Float, alpha: Float): Int {
    require(
        !(red < 0f || red > 1f || green < 0f || green > 1f || blue < 0f || blue > 1f || alpha < 0f || alpha > 1f)
    ) { "Bad RGB values" }
    val r = (red * 255).roundToInt()
    val g = (green * 255).roundToInt()
    val b = (blue * 255).roundToInt()
    val a = (255 * alpha).roundToInt()
    // Bytes from high to low: alpha, red, green, blue.
    return (r shl 16) or (a shl 24) or (g shl 8) or b
}
