/*
 * Which food key a search filter groups by.
 */
package obnevo.com.obnevo.Activities.Search;

public enum SearchFilterType {
    SERVINGSIZE,
    BRAND
}
