/*
 * Holds fixed pairs of int codes used as stored values, each read through getFirst and getSecond.
 * RatingPolicy uses Progress.counter.first as its default list type.
 */
package unnamed;

/**
 * Values stored in the info table's progress rows.
 */
public class StudyInfoTypes {

    /** A pair of stored values: first and second choice. */
    public static class Counter {
        private final int first;
        private final int second;

        Counter(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }
    }

    public static class Progress {
        /** List type: first = study the selected categories, second = study a learn-level list. */
        public static final Counter counter = new Counter(1, 2);
        /**
         * A nested subclass with the same name, so Progress.counter has the type Progress.Counter;
         * it adds nothing to the base pair.
         */
        public static class Counter extends StudyInfoTypes.Counter {
            Counter(int first, int second) {
                super(first, second);
            }
        }
    }

    public static class Levels {
        /** Learn-level list of an old category type 1 or 2: unknown (1) or uncertain (2). */
        public static final Counter level = new Counter(1, 2);
    }
}
