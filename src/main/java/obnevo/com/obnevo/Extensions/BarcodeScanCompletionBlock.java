package obnevo.com.obnevo.Extensions;

/** Told when a barcode lookup ends; it may be told off the main thread. */
public interface BarcodeScanCompletionBlock {
    void completed(Boolean success, String message, BarcodeScanResult result);
}
