/*
 * A marker coroutine context element whose companion object is its key, so
 * context[CoroutineElement] finds it.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

    class CoroutineElement : CoroutineContext.Element
    {

        override val key: CoroutineContext.Key<*>
            get()
            {
                return Key
            }

        companion object Key : CoroutineContext.Key<CoroutineElement>
    }
