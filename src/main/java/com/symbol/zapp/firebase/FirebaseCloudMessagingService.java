/*
 * Turns incoming Firebase data messages into one system notification whose tap opens the home
 * screen or the sign-in screen, depending on the stored sign-in state. onMessageReceived picks the
 * kind of message by whether a training_id key is present. It puts an extra naming the fragment to
 * open into the intent and hands a PendingIntent to showNotification. The two methods share
 * mContext, which onMessageReceived must set first, and the trainingNotificationRequest flag,
 * which is set before showNotification runs, chooses the small icon there and is cleared
 * afterwards. A message carrying only a notification part is logged here, not shown.
 */
package com.symbol.zapp.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.activity.HomeActivity;
import com.symbol.zapp.activity.SignInActivity;
import com.symbol.zapp.managers.SessionManager;

public class FirebaseCloudMessagingService extends FirebaseMessagingService {

    private static final String TAG = FirebaseCloudMessagingService.class.getSimpleName();

    private Context mContext = null;
    private boolean trainingNotificationRequest = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // showNotification builds and posts with this context, so it has to be assigned before
        // that call.
        mContext = ZAppApplicationController.getInstance();
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // A message with no data keys skips notification building entirely.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "ZApp Message data payload: " + remoteMessage.getData());
            // Any non-null training_id marks a training message; every other data message is
            // handled as an appreciation.
            if (remoteMessage.getData().get("training_id")!=null) {
                trainingNotificationRequest = true;
                Log.d("ZApp","ZApp Training Notification Recevied"+remoteMessage.getData().get("training_id"));
                final String lHeader = remoteMessage.getData().get("header");
                final String lMessage = remoteMessage.getData().get("message");
                final String trainingId = remoteMessage.getData().get("training_id");
                final String startDate = remoteMessage.getData().get("start_date");
                final String endDate = remoteMessage.getData().get("end_date");
                Intent notificationIntent = null;
                // Both branches choose the target the same way: signed-in users go to
                // HomeActivity, and everyone else goes to SignInActivity with the same extra.
                if (SessionManager.getInstance().getSignInStatus()) {
                    notificationIntent = new Intent(FirebaseCloudMessagingService.this, HomeActivity.class);
                } else {
                    notificationIntent = new Intent(FirebaseCloudMessagingService.this, SignInActivity.class);
                }

                notificationIntent.putExtra("trainingFragment", "trainingFragmentOpen");

                // Request code 1 with FLAG_UPDATE_CURRENT means each message reuses the
                // PendingIntent for its target activity and replaces its extras. A training
                // message followed by an appreciation, both while signed in, leaves only
                // appreciationFragment in the HomeActivity intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(FirebaseCloudMessagingService.this, 1,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                showNotification(lHeader, lMessage, pendingIntent);
            }else {
                final String lHeader = remoteMessage.getData().get("header");
                final String lMessage = remoteMessage.getData().get("message");
                Intent notificationIntent = null;
                if (SessionManager.getInstance().getSignInStatus()) {
                    notificationIntent = new Intent(FirebaseCloudMessagingService.this, HomeActivity.class);
                } else {
                    notificationIntent = new Intent(FirebaseCloudMessagingService.this, SignInActivity.class);
                }

                notificationIntent.putExtra("appreciationFragment", "appreciationFragmentOpen");

                PendingIntent pendingIntent = PendingIntent.getActivity(FirebaseCloudMessagingService.this, 1,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                showNotification(lHeader, lMessage, pendingIntent);

            }
        }

        // The notification part is only logged, and nothing is posted from it here.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    public void showNotification(String pHeader,
                                 String pMessage,
                                 PendingIntent pPendingIntent) {

        // A fixed ID makes each new notification replace the one still shown instead of stacking
        // beside it.
        int lNotificationId = 55;
        // Red light blinks 1000 ms on and 1000 ms off. Vibration waits 0 ms, buzzes 400, pauses
        // 250 and buzzes 400 again. The default notification sound plays, and a tap dismisses the
        // notification.
        NotificationCompat.Builder lBuilder = new NotificationCompat.Builder(mContext)
                .setContentIntent(pPendingIntent)
                .setContentTitle(pHeader)
                .setContentText(pMessage)
                .setLights(Color.RED, 1000, 1000)
                .setVibrate(new long[]{0, 400, 250, 400})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true);

        // The calendar icon marks training messages, and the appreciation image marks all others.
        if (trainingNotificationRequest){
            Log.d("ZApp","ZApp inside trainingNotificationRequest >>"+trainingNotificationRequest);
            lBuilder.setSmallIcon(R.drawable.calendar);
        }else{
            Log.d("ZApp","ZApp inside trainingNotificationRequest >>"+trainingNotificationRequest);
            lBuilder.setSmallIcon(R.drawable.appreciation_img);
        }

        // Clearing the flag keeps a later appreciation message from inheriting the calendar icon.
        trainingNotificationRequest = false;

        NotificationManager lManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        lManager.notify(lNotificationId, lBuilder.build());
    }
}
