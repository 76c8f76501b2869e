package com.tm.permission;

import com.tm.permission.access.PermissionScope;

/** The user-scope request made by NetPerformContext. */
public class DefaultPermissionRequest extends PermissionRequest {

    @Override
    public PermissionScope getScope() {
        return PermissionScope.USER_ONLY;
    }
}
