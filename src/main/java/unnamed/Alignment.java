package unnamed;

/** Where an intro card's text stands on its target. */
public enum Alignment {
    /**
     * The only alignment, so text is always centred.
     */
    CENTER
}
