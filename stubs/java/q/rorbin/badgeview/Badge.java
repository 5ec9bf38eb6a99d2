// Stands in for the BadgeView library (q.rorbin.badgeview), written for this project from its
// callers.
package q.rorbin.badgeview;

/**
 * A badge bound to a target view. Setters return the badge so calls can be chained.
 */
public interface Badge {

    /**
     * 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+".
     */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /**
     * Gravity.TOP, BOTTOM, START, END, LEFT, RIGHT or CENTER, combined: where the badge sits on
     * the target.
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Distance of the badge from the target's edges named by the gravity.
     */
    Badge setGravityOffset(float offset, boolean isDpValue);
}
