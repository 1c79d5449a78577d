package unnamed;

/**
 * Class with no members.
 */
final class EmptyHolder {
}
