// Stand-in for BadgeView's Badge (library not served): a number badge bound to a view.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);
}
