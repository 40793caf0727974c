/*
 * Three weight goals a user can pick: lose, gain or maintain.
 */
package obnevo.com.obnevo.Data.Activity_Enums;

public enum WeightGoal {
    LOSE,
    GAIN,
    MAINTAIN
}
