package obnevo.com.obnevo.Custom_Views.ListViews;

/** Told when a stepper row's minus (false) or plus (true) is tapped. */
public interface StepperListViewDelegate {
    void stepperValueChanged(DefaultStepperListView stepper, boolean increase);
}
