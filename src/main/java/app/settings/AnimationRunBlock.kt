/*
 * Builds suspend lambdas that move an AnimatedDragState's value: one plays a TargetMotion frame by
 * frame, writing each bounded value into both the animation state and the current value, and
 * resets the state when it ends; the other resets first, then jumps straight to the bounded
 * target.
 */
package app.settings

import androidx.compose.runtime.withFrameNanos

fun AnimationRunBlock(
    state: AnimatedDragState,
    velocity: Any?,
    targetMotion: TargetMotion,
    startTime: Long,
    block: ((Any?) -> Unit)?
): suspend () -> Any? = {
    val animationState = state.animationState
    animationState.velocityVector = state.converter.toVector(velocity)
    state.runningState.value = true
    var playStartTime = startTime
    do {
        val frameTimeNanos = withFrameNanos { it }
        // Long.MIN_VALUE means no start time was given, so the first frame's time becomes time
        // zero.
        if (playStartTime == Long.MIN_VALUE) playStartTime = frameTimeNanos
        val motionValue = targetMotion.valueAt(frameTimeNanos - playStartTime)
        // If the bounds change the value, the loop ends after this frame, so the animation stops
        // on the bound instead of pushing past it.
        val value = state.coerceInBounds(motionValue)
        animationState.valueState.value = value
        state.currentValue.value = value
        animationState.velocityVector = targetMotion.velocityVector
        animationState.lastFrameTimeNanos = frameTimeNanos
        block?.invoke(value)
    } while (!targetMotion.isAtRest && value == motionValue)
    state.reset()
    state.getCurrentValue()
}

fun SnapToBlock(state: AnimatedDragState, targetValue: Any?): suspend () -> Any? = {
    state.reset()
    val value = state.coerceInBounds(targetValue)
    state.animationState.valueState.value = value
    state.currentValue.value = value
    value
}
