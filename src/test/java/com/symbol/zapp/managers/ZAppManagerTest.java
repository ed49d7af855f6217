/*
 * Checks that ZAppManager is declared as a service, is the service the application starts, and
 * that the binder from onBind hands back that same service instance.
 */
package com.symbol.zapp.managers;

import android.content.ComponentName;
import android.content.Intent;

import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class ZAppManagerTest extends ZAppTestCase {

    /**
     * The service is declared, started with the app, and binding returns its binder.
     */
    @Test
    public void startedWithTheAppAndBindingReturnsTheService() throws Exception {
        ZAppApplicationController lApp = ZAppApplicationController.getInstance();
        ComponentName lName = new ComponentName(lApp, ZAppManager.class);
        // getServiceInfo throws when the service is not declared, so a missing declaration fails
        // here before the comparison.
        assertEquals(lName.getClassName(), lApp.getPackageManager().getServiceInfo(lName, 0).name);
        // The next recorded start intent must name the manager, so it has to be the first service
        // started.
        assertEquals(lName, shadowOf(lApp).getNextStartedService().getComponent());

        ZAppManager lService = Robolectric.setupService(ZAppManager.class);
        assertSame(lService, ((ZAppManager.ZAppManagerBinder) lService.onBind(new Intent())).getService());
    }
}
