/*
 * Feeds data messages straight into FirebaseCloudMessagingService.onMessageReceived and inspects
 * the notification it posts, through Robolectric's shadow of NotificationManager. A message with
 * training_id gets the calendar icon and opens HomeActivity's trainings tab for a signed-in user.
 * A message without it gets the appreciation icon. With no session, that message routes through
 * SignInActivity and carries only the appreciations extra.
 */
package com.symbol.zapp.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.activity.HomeActivity;
import com.symbol.zapp.activity.SignInActivity;
import com.symbol.zapp.managers.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirebaseCloudMessagingServiceTest extends ZAppTestCase {

    /**
     * Runs a service that Robolectric sets up, passing a new RemoteMessage. It then requires
     * exactly one posted notification, so zero or two fail here before the caller reads the first.
     */
    private static Notification deliver(Map<String, String> pData) {
        Robolectric.setupService(FirebaseCloudMessagingService.class).onMessageReceived(new RemoteMessage("sender", pData, null));
        NotificationManager lManager = (NotificationManager) ZAppApplicationController.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(lManager).getAllNotifications().size());
        return shadowOf(lManager).getAllNotifications().get(0);
    }

    /**
     * A training message posts one notification with the calendar icon that opens the
     * trainings tab of HomeActivity for a signed-in user.
     */
    @Test
    public void trainingMessageOpensTheTrainingsTabForASignedInUser() throws Exception {
        // A session is created before delivery, because this case expects the tap to go straight
        // to HomeActivity.
        SessionManager.getInstance().createSession(4, "a@examplecorp.com", "A B", "A", "B", "t", false);
        Map<String, String> lData = new HashMap<>();
        // Having a training_id key selects the training branch. Its value is never checked.
        lData.put("training_id", "12");
        lData.put("header", "New training");
        lData.put("message", "Kotlin on Friday");
        Notification lNotification = deliver(lData);
        assertEquals(R.drawable.calendar, lNotification.getSmallIcon().getResId());
        assertEquals("New training", lNotification.extras.getString(Notification.EXTRA_TITLE));
        // The intent saved behind the PendingIntent shows where a tap on the notification would
        // go.
        Intent lIntent = shadowOf(lNotification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), lIntent.getComponent().getClassName());
        assertEquals("trainingFragmentOpen", lIntent.getStringExtra("trainingFragment"));
    }

    @Test
    public void otherMessageOpensAppreciationsThroughSignInWhenSignedOut() throws Exception {
        // There is no training_id and no session here, so both the appreciation branch and the
        // signed-out route are expected.
        Map<String, String> lData = new HashMap<>();
        lData.put("header", "You were appreciated");
        lData.put("message", "Thanks!");
        Notification lNotification = deliver(lData);
        assertEquals(R.drawable.appreciation_img, lNotification.getSmallIcon().getResId());
        Intent lIntent = shadowOf(lNotification.contentIntent).getSavedIntent();
        assertEquals(SignInActivity.class.getName(), lIntent.getComponent().getClassName());
        assertEquals("appreciationFragmentOpen", lIntent.getStringExtra("appreciationFragment"));
        // The training extra must be absent, which shows that only the appreciation branch added
        // its extra.
        assertTrue(!lIntent.hasExtra("trainingFragment"));
    }
}
