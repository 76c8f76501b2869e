/*
 * Checks the states of AndroidPermissionChecker as Robolectric grants permissions one at a time.
 * With none granted, READ_PHONE_STATE and ACCESS_FINE_LOCATION are missing; with one granted the
 * state is partial; with both granted nothing is missing. The second test shows that
 * NetPerformContext.Permissions, after SDK initialization, lists only the permissions not yet
 * granted.
 */
package com.tm.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ixvoza.netperform.NetPerformContext;
import com.tm.monitoring.NetPerformTestSupport;

import it.renriza.vodafonelean.util.NetPerformHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AndroidPermissionCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void missingPermissionsFollowWhatTheUserGranted() {
        final AndroidPermissionChecker checker = new AndroidPermissionChecker(app);
        // The missing list keeps this order: phone state, then fine location.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION), checker.getMissingPermissions());
        assertTrue(checker.isInactive());
        // With nothing granted, the checker reports inactive and also reports its required
        // permissions as held.
        assertTrue(checker.hasRequiredPermissions());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(checker.hasPartialPermissions());
        assertFalse(checker.hasAllPermissions());
        // Phone state alone does not give the location permission, so not every permission is held
        // yet.
        assertFalse(checker.hasLocationPermission());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(checker.getMissingPermissions().isEmpty());
        assertTrue(checker.isActive());
    }

    @Test
    public void appAsksOnlyForWhatIsMissing() throws Exception {
        // Resets the SDK so that Permissions answers for this test's application.
        NetPerformTestSupport.reset();
        NetPerformHelper.obtain().initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, NetPerformContext.Permissions.getRequiredPermissionsNotGranted());
        // With READ_PHONE_STATE still missing, the required permissions count as not granted.
        assertFalse(NetPerformContext.Permissions.hasRequiredPermissionsGranted());
    }
}
