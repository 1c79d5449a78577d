package unnamed;

/** How much of its target an intro card lights up. */
public enum SizeMode {
    MINIMUM
}
