package obnevo.com.obnevo.Sync_Manager;

import java.util.Map;

/** A record the SyncManager can queue for the server: its class name and its fields. */
public interface SyncProtocol {
    String associatedClassName();

    Map<String, Object> toDictionary();
}
