/*
 * Supplies shared unbounded vectors of sizes 1 to 4, with every component at negative or positive
 * infinity, so clamping against them leaves any finite value unchanged.
 */
package app.settings

object VectorBounds {
    private const val INFINITY = Float.POSITIVE_INFINITY

    val lowerBound1D = filled(1, -INFINITY)
    val lowerBound2D = filled(2, -INFINITY)
    val lowerBound3D = filled(3, -INFINITY)
    val lowerBound4D = filled(4, -INFINITY)
    val upperBound1D = filled(1, INFINITY)
    val upperBound2D = filled(2, INFINITY)
    val upperBound3D = filled(3, INFINITY)
    val upperBound4D = filled(4, INFINITY)

    private fun filled(size: Int, value: Float) = MotionVector(size).apply { for (i in 0 until size) set(value, i) }
}
