/*
 * Returns owner.tryServerOperation called with null arguments and false.
 */
package app.settings

internal class TryServerOperationContinuation<T>(private val owner: XtreamRepository) {
    suspend fun run(): Any? {
        return owner.tryServerOperation(null, null, null, null, null, false)
    }
}
