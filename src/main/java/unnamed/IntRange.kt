package unnamed

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) : IntStepProgression(start, endInclusive, 1) {

    fun contains(value: Int): Boolean = firstValue() <= value && value <= lastValue()

    /**
     * All empty ranges are equal whatever their bounds, so hashCode gives -1 for every empty one.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                firstValue() == other.firstValue() && lastValue() == other.lastValue())

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * firstValue() + lastValue()

    override fun isEmpty(): Boolean = firstValue() > lastValue()

    override fun toString(): String = "${firstValue()}..${lastValue()}"

    public val start: Int get() = firstValue()

    /**
     * The inclusive end of the range.
     */
    public val endInclusive: Int get() = lastValue()

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
