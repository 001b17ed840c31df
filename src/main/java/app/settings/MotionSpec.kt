package app.settings

/** A motion rests within visibilityThreshold of its target (0.01 when null). */
sealed interface MotionSpec {
    val visibilityThreshold: Any?
}

class SpringMotionSpec(override val visibilityThreshold: Any?) : MotionSpec
