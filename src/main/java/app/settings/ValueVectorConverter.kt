/*
 * Maps animated values to vectors and back; the float version keeps the value in component 0 and
 * throws on non-Float input.
 */
package app.settings

interface ValueVectorConverter {
    fun toVector(value: Any?): MotionVector

    fun fromVector(vector: MotionVector): Any?
}

object FloatVectorConverter : ValueVectorConverter {
    override fun toVector(value: Any?) = MotionVector1D().apply { set(value as Float, 0) }

    override fun fromVector(vector: MotionVector) = vector[0]
}
