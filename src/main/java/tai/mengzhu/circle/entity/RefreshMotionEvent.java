package tai.mengzhu.circle.entity;

/**
 * Posted on EventBus after an exercise was added, so open screens reload the custom category.
 */
public class RefreshMotionEvent {
}
