/*
 * Holds the observable value, a velocity that starts at zero, and the last frame time, which is
 * Long.MIN_VALUE before any frame.
 */
package app.settings

import androidx.compose.runtime.mutableStateOf

class VectorAnimationState(converter: ValueVectorConverter, value: Any?) {
    val valueState = mutableStateOf(value)
    var velocityVector = converter.toVector(value).apply { reset() }
    var lastFrameTimeNanos = Long.MIN_VALUE
}
