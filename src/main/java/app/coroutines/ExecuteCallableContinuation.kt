/*
 * Calls a Callable from suspending code, returning its result or propagating what it throws.
 */
package app.coroutines

import java.util.concurrent.Callable

internal suspend fun <R> executeCallable(callable: Callable<R>): R =
    callable.call()
