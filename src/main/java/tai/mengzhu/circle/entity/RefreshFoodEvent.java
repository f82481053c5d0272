package tai.mengzhu.circle.entity;

/**
 * Posted on EventBus after a food was added, so open screens reload the custom category.
 */
public class RefreshFoodEvent {
}
