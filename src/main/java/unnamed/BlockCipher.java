package unnamed;

/**
 * A step over a bitsliced state; each implementation overrides the one form it serves.
 */
interface BlockCipher {

    /**
     * Each default does nothing, so a form that is not overridden leaves output unchanged.
     */
    default void apply(byte[] input, byte[] output) {
    }

    default void process(byte[] input, byte[] output) {
    }

    default void applyRound(byte[] input, byte[] output) {
    }

    default void processBlock(byte[] input, byte[] output) {
    }
}
