/*
 * Application base class that, at startup, derives package-scoped notification channel ids and
 * intent actions and keeps the application context and an ActivityHolder in static fields for
 * global access. It also prunes stale notification channels and subscribes to two Firebase
 * Messaging topics. PrefsHelper reads the context through getAppContext, so it depends on onCreate
 * having already run. The status and mode fields are process-wide flags shared by any code that
 * reads or writes them.
 */
package lib.page.core;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import unnamed.Logger3;

public abstract class BaseApplication2 extends MultiDexApplication {

    /**
     * Null until initialize runs in onCreate, so callers reaching getAppContext earlier get null.
     */
    protected static Context mAppContext = null;
    protected static ActivityHolder mActivityHolder = null;

    public static String SERVICE_CHANNEL_ID = null;
    public static String RECEIVE_CHANNEL_ID = null;
    public static String INTENT_ACTION_REFRESH_CONTENT = null;
    public static String INTENT_ACTION_CONTENT_POPUP_ACTIVITY = null;
    public static String INTENT_ACTION_MAIN_ACTIVITY = null;
    public static long DELAY_TIME = 0l;
    public static boolean RESUME_ACTIVITY = false;
    public static AppStatus status = AppStatus.READY;
    public static AppMode mode = AppMode.APP_MODE;

    public static Context getAppContext() {
        return (mAppContext);
    }

    public static ActivityHolder getActivityHolder() {
        return (mActivityHolder);
    }

    public enum AppMode {
        /**
         * 앱 모드
         */
        APP_MODE(),
        /**
         * 락스크린 모드
         */
        LOCK_MODE();
    }
    public enum AppStatus {
        /**
         * 준비완료
         */
        READY(),
        /**
         * 실행중
         */
        RESUME(),
        /**
         * 백그라운드
         */
        BACKGROUND(),
        /**
         * 종료
         */
        DESTROY();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These ids must be set before initialize, whose channel loop compares against them; if
        // they were still null, the matching channels would be deleted too. A package p yields
        // p.lockscreenservice_silent3 here.
        SERVICE_CHANNEL_ID = getApplicationContext().getPackageName() + ".lockscreenservice_silent3";
        RECEIVE_CHANNEL_ID = getApplicationContext().getPackageName() + ".fullscreenintent_silent3";
        INTENT_ACTION_REFRESH_CONTENT = getApplicationContext().getPackageName() + ".intent.action..REFRESH_CONTENT";
        INTENT_ACTION_CONTENT_POPUP_ACTIVITY = getApplicationContext().getPackageName() + ".intent.action.CONTENT_POPUP";
        INTENT_ACTION_MAIN_ACTIVITY = getApplicationContext().getPackageName() + ".intent.action.MAIN_ACTIVITY";
        Logger3.log("INTENT_ACTION_REFRESH_CONTENT :: " + INTENT_ACTION_REFRESH_CONTENT);
        Logger3.log("INTENT_ACTION_CONTENT_POPUP_ACTIVITY :: " + INTENT_ACTION_CONTENT_POPUP_ACTIVITY);
        Logger3.log("INTENT_ACTION_MAIN_ACTIVITY :: " + INTENT_ACTION_MAIN_ACTIVITY);
        // Must precede the topic subscription below, which calls getAppContext and would otherwise
        // dereference null.
        initialize();

        // Any exception from subscribing is caught and ignored, so startup continues without topic
        // messages.
        try{
            //--------- 구글 메시지 수신 서비스
            FirebaseMessaging.getInstance().subscribeToTopic("CNRS_ALL")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                        }
                    });

            // Set up for push.
            FirebaseMessaging.getInstance().subscribeToTopic(getAppContext().getPackageName())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Logger3.log("DEVTAG", "taskSuccess");
                            }else{
                                Logger3.log("DEVTAG", "taskSuccess");
                            }
                        }
                    });
            Logger3.log("DEVTAG", "task : $h");
        }catch (Exception e){}
    }
    /**
     * 초기화
     *
     */
    private void initialize(){
        mAppContext = this.getApplicationContext();
        mActivityHolder = new ActivityHolder();
        // Notification channels exist only from API 26, so older devices skip the cleanup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
            // Every channel other than the fixed literal id and the two package-scoped ids is
            // deleted; a failed delete is printed and the loop continues with the next channel.
            for (NotificationChannel channel : channelList) {
                // 자신이 만든 채널 아이디와 다른 경우
                if (channel.getId().equals("HUVLE_NOTI_ID")
                        || channel.getId().equals(SERVICE_CHANNEL_ID)
                        || channel.getId().equals(RECEIVE_CHANNEL_ID)) {
                } else {
                    try {
                        notificationManager.deleteNotificationChannel(channel.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
