package random

import java.util.Random

/** A [RandomSource] that draws from a java.util.Random supplied by the subclass. */
internal abstract class RandomProvider : RandomSource() {
    abstract fun random(): Random

    override fun nextInt(): Int = random().nextInt()
}
