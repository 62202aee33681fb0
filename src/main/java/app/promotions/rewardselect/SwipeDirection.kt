/*
 * Which way the reward list steps: LEFT goes back one position, RIGHT goes forward one.
 */
package app.promotions.rewardselect

enum class SwipeDirection {
    LEFT,
    RIGHT
}
