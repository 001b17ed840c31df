/*
 * Fixed-size float vectors that hold animated values, velocities and bounds per component; the
 * subclasses only fix the size.
 */
package app.settings

open class MotionVector(val size: Int) {
    private val components = FloatArray(size)

    operator fun get(index: Int) = components[index]

    fun set(value: Float, index: Int) {
        components[index] = value
    }

    fun reset() = components.fill(0f)
}

class MotionVector1D : MotionVector(1)

class MotionVector2D : MotionVector(2)

class MotionVector3D : MotionVector(3)
