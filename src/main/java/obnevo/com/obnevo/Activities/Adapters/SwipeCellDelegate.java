package obnevo.com.obnevo.Activities.Adapters;

/** Told which of a row's swipe buttons was tapped. */
public interface SwipeCellDelegate {
    void swipeDelegateTapped(Integer index);

    void pinTapped(Integer index);

    Boolean showPinnedStatus();
}
