/*
 * Contract for starting, updating and stopping personalisation requests by scope. The outcome of
 * each call goes to the NetPerformStateListener passed with it, and findRequest and isGranted read
 * back the request currently held.
 */
package com.tm.permission;

import com.ixvoza.netperform.NetPerformStateListener;
import com.tm.permission.access.PermissionScope;

/** Keeps the personalisation requests and tells the listener the outcome. */
public interface PermissionManager {

    void request(PermissionRequest request, NetPerformStateListener listener);

    void update(PermissionRequest request, NetPerformStateListener listener);

    void stopRequest(PermissionScope scope, boolean detachId, NetPerformStateListener listener);

    PermissionRequest findRequest(PermissionScope scope);

    boolean isGranted(PermissionScope scope);
}
