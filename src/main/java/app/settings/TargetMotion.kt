/*
 * Computes a critically damped spring from a start value and velocity toward a target, per vector
 * component, at a given play time. valueAt also updates velocityVector and isAtRest as side
 * effects, so read them after each call.
 */
package app.settings

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sqrt

class TargetMotion(
    spec: MotionSpec,
    private val converter: ValueVectorConverter,
    initialValue: Any?,
    private val targetValue: Any?,
    private val initialVelocityVector: MotionVector
) {
    private val frequency = sqrt(1500f)
    private val start = converter.toVector(initialValue)
    private val target = converter.toVector(targetValue)
    private val threshold = spec.visibilityThreshold?.let { converter.toVector(it) }
    val velocityVector = converter.toVector(targetValue)
    var isAtRest = false

    fun valueAt(playTimeNanos: Long): Any? {
        val valueVector = converter.toVector(targetValue)
        val seconds = playTimeNanos / 1e9f
        val decay = exp(-frequency * seconds)
        isAtRest = true
        for (i in 0 until target.size) {
            // With frequency w = sqrt(1500) ≈ 38.73, start 0, target 100 and zero velocity: rate =
            // -3873, offset starts at -100, and the velocity at t = 0 is -3873 + 38.73 × 100 = 0.
            val rate = initialVelocityVector[i] + frequency * (start[i] - target[i])
            val offset = (start[i] - target[i] + rate * seconds) * decay
            valueVector.set(target[i] + offset, i)
            velocityVector.set(rate * decay - frequency * offset, i)
            isAtRest = isAtRest && abs(offset) < (threshold?.get(i) ?: 0.01f)
        }
        // Once every offset is under its threshold, the exact target is returned, so a finished
        // motion lands on it precisely.
        return if (isAtRest) targetValue else converter.fromVector(valueVector)
    }
}
