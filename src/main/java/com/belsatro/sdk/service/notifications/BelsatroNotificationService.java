/*
 * Builds Android notifications and posts them, starting either from loose title, message and image
 * strings or from a BelsatroNotificationData holder. Each showNotification overload calls
 * makeNotification, which sets the channel, the accent colour, an optional tap intent wrapped in a
 * task-stack PendingIntent, a big-picture or big-text style and the icons, and then posts through
 * notify. The notification id comes from the data's explicit id, or else from the hash of the
 * title or the message, or else from a static counter. The same id is used as the PendingIntent
 * request code, as the posted id and for cancellation. Loading an image blocks the building
 * thread, and init should run first on API 26 and above so that the default channel exists.
 */
package com.belsatro.sdk.service.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.image.ImageLoadListener;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelsatroNotificationService {

  private static final String TAG = "NotificationService";
  /**
   * Source of ids when neither the title nor the message has text. It is shared by every caller in
   * the process and starts at 0, so the first id drawn from it is 1.
   */
  private static int notificationRunningId = 0;
  private static final String DEFAULT_CHANNEL_ID = "default_channel";

  /**
   * Below API 26 there are no channels, so this does nothing there. Calling it again with the same
   * id updates the channel's name and description instead of adding a second channel.
   */
  private static void createNotificationChannels(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel defaultChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, BelsatroSettings.getString(R.string.belsatro_notification_channel_default_title), NotificationManager.IMPORTANCE_DEFAULT);
      defaultChannel.setDescription(BelsatroSettings.getString(R.string.belsatro_notification_channel_default_description));
      getNotificationManager(context).createNotificationChannel(defaultChannel);
    }
  }

  /**
   * An explicit id wins. Otherwise the id is derived from the text, so a holder titled "Sale" gets
   * "Sale".hashCode().
   */
  protected static int getNotificationID(BelsatroNotificationData data) {
    if (data.getId() == null) {
      return getNotificationID(data.getTitle(), data.getText());
    } else {
      return data.getId();
    }
  }

  protected static NotificationManagerCompat getNotificationManager(Context context) {
    return NotificationManagerCompat.from(context);
  }

  /**
   * Turns the asynchronous image load into a blocking call. It returns null for a null chooser, a
   * failed load, a timeout or an interrupt. The lock is taken before the load starts, so the
   * loader's notifyAll cannot run until this thread has released the lock inside wait, and the
   * wake-up cannot be missed.
   */
  private static Bitmap getBitmapForNotification(final ImageChooser imageChooser) {
    if (imageChooser == null)
      return null;

    class BitmapWrapper {
      /**
       * Stays true until a callback runs or the deadline passes. It is volatile so the waiting
       * thread sees the write made on the loader thread.
       */
      public volatile boolean spurious = true;
      public Bitmap bitmap = null;
    }

    final BitmapWrapper wrapper = new BitmapWrapper();

    final Object lock = new Object();
    synchronized (lock) {
      BelsatroImageService.getInstance().loadImageInThread(
        imageChooser.setImageLoadListener(new ImageLoadListener() {

          @Override
          public void onSuccess(File data) {
            wrapper.spurious = false;
            wrapper.bitmap = BelsatroImageService.getInstance().getBitmap(data);
            synchronized (lock) {
              lock.notifyAll();
            }
            QLog.e(TAG, "Loading of image was a success! " + imageChooser.url);
          }

          @Override
          public void onFail(int error) {
            wrapper.spurious = false;
            wrapper.bitmap = null;
            synchronized (lock) {
              lock.notifyAll();
            }
            QLog.e(TAG, "Loading of image failed! " + imageChooser.url);
          }

          @Override
          public void onProgress(float progress) {
            QLog.d(TAG, "Progress of image loading: " + progress + ". " + imageChooser.url);
          }
        })
      );
      try {
        // Wait for the image at most 60 seconds of real time
        long startTime = SystemClock.elapsedRealtime();
        // The loop guards against early wake-ups. Each wait lasts up to 60 seconds. After any
        // wake-up, if 60 seconds have passed since startTime, the flag is cleared and the method
        // returns with the bitmap still null. An interrupt also ends the wait and returns whatever
        // bitmap was set so far.
        while (wrapper.spurious) {
          lock.wait(TimeUnit.SECONDS.toMillis(60));
          if (SystemClock.elapsedRealtime() - startTime >= TimeUnit.SECONDS.toMillis(60)) {
            wrapper.spurious = false;
          }
        }
      } catch (InterruptedException ignored) {
      }
    }
    return wrapper.bitmap;
  }

  /**
   * A null or empty string yields no intent. Anything else is parsed and handed to the Uri
   * overload.
   */
  private static Intent getIntentFromUri(String url) {
    if (TextUtils.isEmpty(url))
      return null;

    final Uri uri = Uri.parse(url);
    return getIntentFromUri(uri);
  }

  public static void init(Context context) {
    createNotificationChannels(context);
  }

  /**
   * Returns null only when both title and message are null. Note that the data overload it
   * delegates to also returns null unless both title and text are non-empty. The id set here is
   * the same one showNotification computes, so the PendingIntent request code matches the posted
   * id.
   */
  protected static Notification makeNotification(Context context, Intent intent, String title, String message, String imageString, int priority, int visibility) {
    if (title == null && message == null)
      return null;

    final BelsatroNotificationData notificationData = new BelsatroNotificationData();
    notificationData.setId(getNotificationID(title, message));
    notificationData.setTitle(title);
    notificationData.setText(message);
    notificationData.setImageId(imageString);
    notificationData.setPriority(priority);
    notificationData.setVisibility(visibility);

    return makeNotification(context, notificationData, intent);
  }

  public void cancelNotification(Context context, int notificationId) {
    getNotificationManager(context).cancel(notificationId);
  }

  /**
   * This only finds a notification that was posted without an explicit id. When both strings are
   * empty, the call advances the counter and yields a fresh id.
   */
  public void cancelNotification(Context context, String title, String message) {
    cancelNotification(context, getNotificationID(title, message));
  }

  /**
   * Posting with an id that is already shown replaces that notification instead of adding another
   * one.
   */
  private static void notify(Integer id, Notification notification) {
    QLog.d(TAG, "Notify: %s", id);
    // This uses the context from BelsatroSettings, not the one passed to showNotification.
    NotificationManagerCompat notificationManagerCompat = getNotificationManager(BelsatroSettings.getContext());
    notificationManagerCompat.notify(id, notification);
  }

  /**
   * Maps a URI to an in-app content intent. A host-only "referral" URI is unwrapped through its
   * first target_url parameter and resolved again by recursion. For example, a referral whose
   * target has the path /article/42 ends as an article intent with the key "42".
   */
  private static Intent getIntentFromUri(Uri uri) {
    if (uri == null) {
      QLog.w(TAG, "Uri is null!");
      return null;
    }

    final List<String> pathSegments = uri.getPathSegments();

    uri.getQueryParameterNames();

    QLog.d(TAG, "Intent from Uri: %s", uri.toString());

    Intent theIntent = null;
    // With no path, only the referral host is handled. Any other host, or a referral with no
    // target_url, returns null, although the referral event is still logged first.
    if (pathSegments.isEmpty()) {
      // There are no segments, assume this is something else!
      // Might be a referral.
      final String foundSegment = uri.getHost();
      if ("referral".equals(foundSegment)) {
        final List<String> urls = uri.getQueryParameters("target_url");
        final String url;
        if (urls == null || urls.isEmpty())
          url = null;
        else
          url = urls.get(0);
        BelsatroAnalytic.event("referral").setAction("open").addData("target_url", url).log();
        if (!TextUtils.isEmpty(url)) {
          Uri targetUri = null;
          // If parsing fails, targetUri stays null and the recursive call logs a warning and
          // returns null.
          try {
            targetUri = Uri.parse(url);
          } catch (Exception e) {
            QLog.w(e, TAG, "Error reading target url from referral");
          }
          return getIntentFromUri(targetUri);
        }
      }
    } else {
      final String path = pathSegments.get(0);

      QLog.d(TAG, "Notification from Uri: %s", uri.toString());
      for (String segment : pathSegments) {
        // indexOf finds the first match, so a repeated segment is logged with the index of its
        // first occurrence.
        QLog.d(TAG, "[%d]segment: %s", pathSegments.indexOf(segment), segment);
      }

      // Every case reads the second segment, so at least two are required. A single segment
      // returns null, even one that the default branch would otherwise have opened as a web page.
      if (pathSegments.size() == 1) {
        QLog.w(TAG, "Path too short, segment size: %d", pathSegments.size());
        return null;
      }

      // The first segment picks the target and the second gives the id. For example, /contest/17
      // opens contest "17". Intents are built with the context from BelsatroSettings.
      switch (path) {
        case "contest":
          theIntent = new OnBelsatroContentClick().setTarget("contest").setContestID(pathSegments.get(1)).makeBelsatroContentIntent(BelsatroSettings.getContext());
          break;
        case "image":
          theIntent = new OnBelsatroContentClick().setTarget("image").setBrandID(pathSegments.get(1)).makeBelsatroContentIntent(BelsatroSettings.getContext());
          break;
        case "article":
          theIntent = new OnBelsatroContentClick().setTarget("article").setArticleKey(pathSegments.get(1)).makeBelsatroContentIntent(BelsatroSettings.getContext());
          break;
        default:
          // Unknown path, open the whole uri as a web page
          theIntent = new OnBelsatroContentClick().setTarget("web").setWebUrl(uri.toString()).makeBelsatroContentIntent(BelsatroSettings.getContext());
          break;
      }
    }

    return theIntent;
  }

  /**
   * The title takes precedence over the message. Two notifications with the same non-empty title
   * therefore share an id, and the later one replaces the earlier. With title null and message
   * "Hi", the id is "Hi".hashCode().
   */
  protected static int getNotificationID(String title, String message) {
    if (!TextUtils.isEmpty(title))
      return title.hashCode();
    if (!TextUtils.isEmpty(message))
      return message.hashCode();
    return ++notificationRunningId;
  }

  /*
  *   Build and Launch Notification With String
   */
  public static void showNotification(Context context, Intent intent, String title, String message, String imageData, int priority, int visibility) {
    final Notification notification = makeNotification(context, intent, title, message, imageData, priority, visibility);
    if (notification == null) {
      QLog.w(TAG, "Notification is null");
      return;
    }
    // This repeats the derivation used in makeNotification, so the posted id equals the
    // PendingIntent request code. When both strings are empty, makeNotification has already
    // returned null, so the counter is not drawn twice.
    final Integer id = getNotificationID(title, message);
    notify(id, notification);
  }

  /*
  *   Build and Launch Notification With Object
   */
  public static void showNotification(Context context, BelsatroNotificationData notificationData) {
    // With a null intent, no content intent is attached, so tapping has no launch target.
    showNotification(context, null, notificationData);
  }

  /*
  *   Build and Launch Notification With Object
   */
  public static void showNotification(Context context, Intent intent, BelsatroNotificationData notificationData) {
    final Notification notification = makeNotification(context, notificationData, intent);
    if (notification == null) {
      QLog.w(TAG, "Notification is null");
      return;
    }
    // This is the same fallback as in makeNotification, so the posted id stays equal to the
    // request code used there.
    Integer id = notificationData.getId();
    if (id == null)
      id = getNotificationID(notificationData.getTitle(), notificationData.getText());
    QLog.d(TAG, "Notification id[%d]channel[%s]title[%s]message[%s]", id, notificationData.channel, notificationData.title, notificationData.text);
    notify(id, notification);
  }

  /*
  *   Creates Notification object from data object.
   */
  protected static Notification makeNotification(Context context, BelsatroNotificationData notificationData) {
    return makeNotification(context, notificationData, null);
  }

  /**
   * Returns null for null data or for an empty title or text. The channel comes from the data,
   * which is the default channel unless it was changed.
   */
  protected static Notification makeNotification(Context context, BelsatroNotificationData notificationData, Intent notificationIntent) {
    /*
    *   Build Notification
     */
    if (notificationData == null || TextUtils.isEmpty(notificationData.getTitle()) || TextUtils.isEmpty(notificationData.getText()))
      return null;

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationData.getChannel());
    Integer color = notificationData.getAccentColor();
    if (color != null) {
      builder.setColor(color);
    } else {
      builder.setColor(ContextCompat.getColor(context, R.color.belsatro_push_notification_color));
    }
    Integer id = notificationData.getId();
    if (id == null)
      id = getNotificationID(notificationData.getTitle(), notificationData.getText());
    if (notificationIntent != null) {
      // The extra tells the launched activity which notification opened it. Using the id as the
      // request code gives each notification its own PendingIntent. FLAG_UPDATE_CURRENT replaces
      // the extras of an existing one with the same id, and FLAG_IMMUTABLE keeps the receiving app
      // from changing the intent.
      notificationIntent.putExtra("intent_notification_id", id);
      TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
      taskStackBuilder.addNextIntentWithParentStack(notificationIntent);
      builder.setContentIntent(taskStackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
    builder.setAutoCancel(true);
    builder.setContentTitle(notificationData.getTitle());
    builder.setVisibility(notificationData.getVisibility());
    builder.setPriority(notificationData.getPriority());
    //This may block the thread.
    ImageChooser imageChooser = null;
    // An image id takes precedence over an image URL. If neither is set, the text style is used.
    if (!TextUtils.isEmpty(notificationData.getImageId())) {
      imageChooser = BelsatroUtil.image().getImageChooserForId(notificationData.getImageId());
    } else if (!TextUtils.isEmpty(notificationData.getImageUrl())) {
      imageChooser = new ImageChooser(notificationData.getImageUrl());
    }

    if (imageChooser != null) {
      // This blocks, possibly for a minute or more. A failed or timed-out load leaves theImage
      // null, and that null is still passed to both the large icon and the big picture.
      Bitmap theImage = getBitmapForNotification(imageChooser);
      builder.setLargeIcon(theImage);

      NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
      bigPictureStyle.bigPicture(theImage);
      // Hides the large icon while the notification is expanded, so the picture is not shown
      // twice.
      bigPictureStyle.bigLargeIcon(null);
      builder.setStyle(bigPictureStyle);
    } else {
      // The text is rendered from HTML. It is already known to be non-empty from the null check at
      // the top, so the guard below always passes here.
      NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
      if (!TextUtils.isEmpty(notificationData.getText()))
        bigTextStyle.bigText(BelsatroUtil.text().fromHtml(notificationData.getText()));
      builder.setStyle(bigTextStyle);
    }
    builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
    // A zero resource id falls back to the SDK's push icon. A holder's icon is that same icon
    // unless setIcon changed it.
    if (notificationData.getIcon() != 0) {
      builder.setSmallIcon(notificationData.getIcon());
    } else {
      builder.setSmallIcon(R.drawable.belsatro_push_icon);
    }

    if (!TextUtils.isEmpty(notificationData.getText())) {
      builder.setContentText(BelsatroUtil.text().fromHtml(notificationData.getText()));
    }
    // On API 26 and above, the channel's settings govern sound and vibration instead of these
    // builder calls.
    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    builder.setDefaults(NotificationCompat.DEFAULT_ALL);
    return builder.build();
  }

  /**
   * Only logs. It builds and shows nothing.
   */
  public static void testNotification() {
    QLog.d(TAG, "Test notifications disabled for non DEBUG builds");
  }

  /**
   * Mutable description of one notification. Most setters return this for chaining, but setId and
   * setImageId return void. The defaults are the default channel, priority 0 (PRIORITY_DEFAULT)
   * and visibility 1 (VISIBILITY_PUBLIC).
   */
  public static class BelsatroNotificationData {
    private String title;
    private String text;
    private String channel = DEFAULT_CHANNEL_ID;
    private String imageUrl;
    private String imageId;
    private String link;
    private int priority = 0;
    private int visibility = 1;
    /**
     * Null means the id is derived from the title or the text when the notification is built or
     * posted.
     */
    private Integer id;
    /**
     * Null means the colour resource belsatro_push_notification_color is used instead.
     */
    private Integer accentColor;
    private int icon = R.drawable.belsatro_push_icon;

    public String getTitle() {
      return title;
    }

    public int getIcon() {
      return icon;
    }

    public BelsatroNotificationData setIcon(int icon) {
      this.icon = icon;
      return this;
    }

    public BelsatroNotificationData setTitle(String title) {
      this.title = title;
      return this;
    }

    public String getText() {
      return text;
    }

    public BelsatroNotificationData setText(String text) {
      this.text = text;
      return this;
    }

    /**
     * Package-private, so outside code can set an id but cannot read it back.
     */
    Integer getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public BelsatroNotificationData setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public String getImageId() {
      return imageId;
    }

    public void setImageId(String imageId) {
      this.imageId = imageId;
    }

    public String getLink() {
      return link;
    }

    public BelsatroNotificationData setLink(String link) {
      this.link = link;
      return this;
    }

    public int getPriority() {
      return priority;
    }

    public BelsatroNotificationData setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public int getVisibility() {
      return visibility;
    }

    public BelsatroNotificationData setVisibility(int visibility) {
      this.visibility = visibility;
      return this;
    }

    public String getChannel() {
      return channel;
    }

    public BelsatroNotificationData setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public Integer getAccentColor() {
      return accentColor;
    }

    public BelsatroNotificationData setAccentColor(Integer color) {
      this.accentColor = color;
      return this;
    }
  }
}
