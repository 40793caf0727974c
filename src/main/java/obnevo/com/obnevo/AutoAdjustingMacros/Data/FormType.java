/*
 * Names the two kinds of form: the questionnaire and a check-in.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

public enum FormType {
    QUESTIONNAIRE,
    CHECKIN
}
