/*
 * Describes a reward as a type string and an integer amount.
 */
package unnamed;

public interface RewardItem {
   String getType();

   int getAmount();
}
