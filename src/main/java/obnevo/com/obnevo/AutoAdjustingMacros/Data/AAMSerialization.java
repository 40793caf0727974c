package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import java.util.HashMap;

/** Something sent to the server as a dictionary. */
public interface AAMSerialization {
    HashMap convertToDictionary();
}
