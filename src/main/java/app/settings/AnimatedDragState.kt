/*
 * Keeps an animated value as a vector in VectorAnimationState, converting to and from caller
 * values through converter. animateTo and snapTo both hand their work to mutatorMutex.mutate as a
 * block that receives this instance. coerceInBounds clamps each vector component, but only after a
 * bound has been replaced.
 */
package app.settings

import androidx.compose.runtime.mutableStateOf

class AnimatedDragState(
    value: Any?,
    val converter: ValueVectorConverter,
    val visibilityThreshold: Any? = null
) {
    var pendingValue: Any? = null
    var pendingOffset: Any? = null
    /**
     * Must be declared before lowerBound and upperBound, because their initializers read
     * animationState.velocityVector and initializers run in declaration order.
     */
    val animationState = VectorAnimationState(converter, value)
    val runningState = mutableStateOf(false)
    @JvmField
    val currentValue = mutableStateOf(value)
    val mutatorMutex = AnimationMutex()
    val defaultSpringSpec = SpringMotionSpec(visibilityThreshold = visibilityThreshold)

    val lowerBound: MotionVector = defaultLowerBoundVector()
    val upperBound: MotionVector = defaultUpperBoundVector()

    /**
     * Starts as the same object as lowerBound, so coerceInBounds does nothing until this or
     * upperBoundVector is reassigned.
     */
    var lowerBoundVector = lowerBound

    var upperBoundVector = upperBound

    suspend fun animateTo(
        targetValue: Any?,
        animationSpec: MotionSpec = defaultSpringSpec,
        velocity: Any? = converter.fromVector(animationState.velocityVector),
        block: ((Any?) -> Unit)? = null
    ): Any? {
        val start = getCurrentValue()
        val targetAnim =
            TargetMotion(
                animationSpec,
                converter,
                start,
                targetValue,
                converter.toVector(velocity)
            )
        // Start value and last frame time are read before entering the mutex, so the block gets
        // the state as of this call.
        val startTime = animationState.lastFrameTimeNanos

        return mutatorMutex.mutate(
            AnimationRunBlock(this, velocity, targetAnim, startTime, block)
        )
    }

    fun reset() {
        animationState.velocityVector.reset()
        animationState.lastFrameTimeNanos = Long.MIN_VALUE
        runningState.value = false
    }

    /**
     * Reads animationState.valueState, not the currentValue field.
     */
    fun getCurrentValue(): Any? {
        return animationState.valueState.value
    }

    suspend fun snapTo(targetValue: Any?) {
        mutatorMutex.mutate(
            SnapToBlock(this, targetValue)
        )
    }

    fun coerceInBounds(value: Any?): Any? {
        // For example, a 1D value of 12 with bounds 0 to 10 becomes 10 and is rebuilt through
        // fromVector, while a value already inside the bounds is returned as the same object.
        if (lowerBoundVector != lowerBound || upperBoundVector != upperBound) {
            val ret = converter.toVector(value)
            val size = ret.size
            var updated = false

            for (i in 0 until size) {
                if (ret.get(i) < lowerBoundVector.get(i) || ret.get(i) > upperBoundVector.get(i)) {
                    val boundedV = ret.get(i).coerceIn(lowerBoundVector.get(i), upperBoundVector.get(i))
                    ret.set(boundedV, i)
                    updated = true
                }
            }
            return if (updated) {
                converter.fromVector(ret)
            } else {
                value
            }
        }
        return value
    }

    private fun defaultLowerBoundVector(): MotionVector {
        return when {
            // Default bounds follow the velocity vector's dimension, and any type other than 1D,
            // 2D or 3D falls back to the 4D bounds.
            animationState.velocityVector is MotionVector1D -> VectorBounds.lowerBound1D
            animationState.velocityVector is MotionVector2D -> VectorBounds.lowerBound2D
            animationState.velocityVector is MotionVector3D -> VectorBounds.lowerBound3D
            else -> VectorBounds.lowerBound4D
        }
    }

    private fun defaultUpperBoundVector(): MotionVector {
        return when {
            animationState.velocityVector is MotionVector1D -> VectorBounds.upperBound1D
            animationState.velocityVector is MotionVector2D -> VectorBounds.upperBound2D
            animationState.velocityVector is MotionVector3D -> VectorBounds.upperBound3D
            else -> VectorBounds.upperBound4D
        }
    }
}
