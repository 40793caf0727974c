package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** Why a check-in should wait: a period can hide a week's fat loss. */
public enum SubmissionDelay {
    PERIOD
}
