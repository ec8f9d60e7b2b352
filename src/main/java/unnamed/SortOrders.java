package unnamed;

public interface SortOrders {

    /**
     * Expresses the sort direction.
     */
    enum Direction {

        /**
         * Sort from low to high.
         */
        ASCENDING, /**
         * Sort from high to low.
         */
        DESCENDING;

        /**
         * The constructor takes no arguments, so the constants carry no data.
         */
        Direction() {
        }
    }
}
