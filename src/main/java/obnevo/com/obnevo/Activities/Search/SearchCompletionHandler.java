package obnevo.com.obnevo.Activities.Search;

/** Told when a part of a search has its results; it may be told off the main thread. */
public interface SearchCompletionHandler {
    void completionBlock(boolean success);
}
