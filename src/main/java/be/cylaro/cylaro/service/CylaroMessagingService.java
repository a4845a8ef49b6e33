package be.cylaro.cylaro.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.MainActivity;
import be.cylaro.cylaro.ui.helper.Prefs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the Firebase push token and the pushes. A new token is kept in "fcmToken" and marked
 * unsent, so MainActivity sends it to the backend at its next start. A push shows a notification
 * that opens MainActivity with the push's "type", "comic_id" and "id".
 */
public class CylaroMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "cylaro";

    @Override
    public void onNewToken(String token) {
        Prefs.saveString(this, Constants.FCM_TOKEN, token);
        Prefs.saveBoolean(this, Constants.FCM_TOKEN_SAVED, false);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();

        // MainActivity reads "comic_id" as a String and "id" as an int.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", data.get("type"));
        intent.putExtra("comic_id", data.get("comic_id"));
        if (data.containsKey("id")) {
            intent.putExtra("id", Integer.parseInt(data.get("id")));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) message.getSentTime(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }

        RemoteMessage.Notification notification = message.getNotification();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(notification != null ? notification.getTitle() : getString(R.string.app_name))
                .setContentText(notification != null ? notification.getBody() : null)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        manager.notify((int) message.getSentTime(), builder.build());
    }
}
