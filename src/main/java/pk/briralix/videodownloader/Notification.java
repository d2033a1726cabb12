/*
 * IntentService that shows one download notification for each intent it handles. The text is the
 * intent's "action" extra, cut to 5120 characters, under the fixed title "File Download". On API
 * 26 and later it first creates a channel whose id is the app_name string. A legacy Notification
 * object holds the defaults, and a Builder copies them while branching on the SDK level for sound,
 * actions and extras. Every notification uses id 1, so each new one replaces the last, and
 * onTaskRemoved cancels that id.
 */
package pk.briralix.videodownloader;

import support.core.app.NotificationAction;
import support.core.app.NotificationActionUtils;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;

import studio.phenix.HotVideoDownloader.R;

public class Notification extends IntentService {

    /**
     * Holds the latest intent's "action" extra, which serves as both the channel description and
     * the notification text.
     */
    public String action;
    public NotificationManager notificationManager;

    @Override
    public void onHandleIntent(Intent intent) {
        Log.d("Notification", "onHandleIntent, started handling a notification event");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        action = intent.getStringExtra("action");
        intent.getBooleanExtra("Ongoing", false);

        // Calling createNotificationChannel again with an existing id does not add a second
        // channel.
        String channelId = getResources().getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "My Notifications";
            String description = action;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Both lists start empty and nothing is added to them, so the action loop and the
        // car-extension branch below have no entries to process.
        ArrayList<NotificationAction> actions = new ArrayList<NotificationAction>();
        ArrayList<NotificationAction> invisibleActions = new ArrayList<NotificationAction>();


        // Fields of this object that are never set stay null or zero, and the builder calls below
        // copy them as they are.
        android.app.Notification notification = new android.app.Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = android.app.Notification.STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<String>();
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;

        final CharSequence details;

        // A null action gives no text, and an action of 6000 characters is cut to its first 5120.
        if (action == null) {
            details = null;
        } else if (action.length() <= 5120) {
            details = action;
        } else {
            details = action.subSequence(0, 5120);
        }

        notification.icon = R.drawable.ic_action_download;
        // Clears the auto-cancel bit set above, so the builder later receives
        // setAutoCancel(false).
        notification.flags &= ~android.app.Notification.FLAG_AUTO_CANCEL;

        // The pattern waits 1000 ms, vibrates 100 ms, pauses 100 ms, vibrates 100 ms and waits
        // 1000 ms, but on API 26 and later it is reset when the channel id is non-empty.
        notification.vibrate = new long[]{1000, 100, 100, 100, 1000};

        ArrayList<Bundle> mExtras = new ArrayList<Bundle>();
        Bundle mBuilderExtras = new Bundle();
        android.app.Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new android.app.Notification.Builder(this, channelId);
        } else {
            builder = new android.app.Notification.Builder(this);
        }
        // The ongoing, only-alert-once and auto-cancel settings come from flag bits, and all three
        // evaluate to false with the flags set above.
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & android.app.Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle("File Download").setContentText(details).setContentInfo(null).setContentIntent(null).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & android.app.Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
        // Below API 21 the sound uses the stream type, while API 21 and later use the audio
        // attributes passed further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.setSound(notification.sound, notification.audioStreamType);
        }
        // On API 26 and later the channel's IMPORTANCE_DEFAULT governs instead of this priority.
        builder.setSubText(null).setUsesChronometer(false).setPriority(android.app.Notification.PRIORITY_LOW);
        for (NotificationAction action1 : actions) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                android.app.Notification.Action.Builder actionBuilder = new android.app.Notification.Action.Builder(0, null, null);
                Bundle actionExtras = new Bundle();
                actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    actionBuilder.setAllowGeneratedReplies(false);
                }
                actionExtras.putInt("android.support.action.semanticAction", android.app.Notification.Action.SEMANTIC_ACTION_NONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    actionBuilder.setSemanticAction(android.app.Notification.Action.SEMANTIC_ACTION_NONE);
                }
                actionExtras.putBoolean("android.support.action.showsUserInterface", false);
                actionBuilder.addExtras(actionExtras);
                builder.addAction(actionBuilder.build());
            } else {
                mExtras.add(NotificationActionUtils.addActionExtras(builder, action1));
            }
        }
        builder.setShowWhen(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && people.isEmpty() == false) {
            mBuilderExtras.putStringArray(android.app.Notification.EXTRA_PEOPLE, people.toArray(new String[people.size()]));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        }
        Bundle carExtras;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The private visibility hides the content on a secure lock screen, and a null public
            // version leaves Android to show a generic version there.
            builder.setCategory(null).setColor(android.app.Notification.COLOR_DEFAULT).setVisibility(android.app.Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
            for (String person : people) {
                builder.addPerson(person);
            }
            if (invisibleActions.size() > 0) {
                carExtras = new Bundle();
                Bundle invisibleExtras = carExtras.getBundle("android.car.EXTENSIONS");
                if (invisibleExtras == null) {
                    invisibleExtras = new Bundle();
                }
                Bundle invisibleActionsBundle = new Bundle();
                for (int i = 0; i < invisibleActions.size(); i++) {
                    invisibleActionsBundle.putBundle(Integer.toString(i), NotificationActionUtils.toBundle(invisibleActions.get(i)));
                }
                invisibleExtras.putBundle("invisible_actions", invisibleActionsBundle);
                carExtras.putBundle("android.car.EXTENSIONS", invisibleExtras);
                mBuilderExtras.putBundle("android.car.EXTENSIONS", invisibleExtras);
            } else {
                carExtras = null;
            }
        } else {
            carExtras = null;
        }
        // carExtras is null here, because no invisible actions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setExtras(carExtras).setRemoteInputHistory((CharSequence[]) null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setBadgeIconType(android.app.Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0).setGroupAlertBehavior(android.app.Notification.GROUP_ALERT_ALL);
            // With a non-empty channel id, the sound, lights, vibration and defaults are cleared
            // so that the channel supplies them.
            if (TextUtils.isEmpty(channelId) == false) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        // API 24+ adds nothing here, API 20–23 sets the builder extras, and below 20 action extras
        // are attached as a sparse array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setExtras(mBuilderExtras);
        } else {
            SparseArray<Bundle> versionSpecificExtras = NotificationActionUtils.toSparseArray(mExtras);
            if (versionSpecificExtras != null) {
                mBuilderExtras.putSparseParcelableArray("android.support.actionExtras", versionSpecificExtras);
            }
            builder.setExtras(mBuilderExtras);
        }

        // Posting with the fixed id 1 replaces any earlier notification from this service.
        notificationManager.notify(1, builder.build());
    }

    /**
     * IntentService needs a name for its worker thread, so the class's simple name is passed.
     */
    public Notification() {
        super(Notification.class.getSimpleName());
    }



    /**
     * Remove notification if user dismissed the task.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
    }
}
