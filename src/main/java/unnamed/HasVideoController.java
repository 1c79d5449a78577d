/*
 * Gives access to an object's VideoControllerHandle through one getter.
 */
package unnamed;

public interface HasVideoController {
   VideoControllerHandle getVideoController();
}
