/*
 * Builds the word-review notification. It picks a random item from the level-4 bookmarks and binds
 * it into a small and a big RemoteViews layout. It attaches PendingIntents that open the main
 * activity, send the refresh broadcast or open a content popup. ScreenService calls
 * pickRandomCategoryItem and the two make*View methods directly on API 26+, and calls
 * buildNotification below that. buildNotification creates the silent channel first, then returns a
 * plain Notification below API 18, a built one on API 26+, and null in between.
 */
package lib.lannovik.monitoring

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import lib.page.core.BaseApplication2
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import lib.lannovik.data.Item2
import unnamed.BookmarkRepository
import unnamed.RandomHelper
import unnamed.TextFormatUtil
import unnamed.TextFormatter

object NotificationHelper {
	/**
	 * Every notification posted with this id replaces the previous one.
	 */
	private const val NOTIFICATION_ID = 10

	init {
		setChannelId(BaseApplication2.SERVICE_CHANNEL_ID)
	}

	/**
	 * Opens the main activity by its action string, using FLAG_IMMUTABLE from API 23 and
	 * FLAG_MUTABLE otherwise. It shares request code 1 with the popup intent, but the actions
	 * differ, so the two never match as one PendingIntent.
	 */
	private fun getMainPendingIntent(context: Context): PendingIntent {
		val intent = Intent(BaseApplication2.INTENT_ACTION_MAIN_ACTIVITY)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE)
		} else {
			return PendingIntent.getActivity(
				context,
				1,
				intent,
				PendingIntent.FLAG_MUTABLE
			)
		}
	}

	/**
	 * Broadcasts the refresh-content action that ScreenService's refresh receiver listens for; the
	 * intent carries no extras.
	 */
	private fun getRefreshPendingIntent(context: Context): PendingIntent {
		val refreshIntent = Intent(BaseApplication2.INTENT_ACTION_REFRESH_CONTENT)
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PendingIntent.getBroadcast(context, 1, refreshIntent, PendingIntent.FLAG_IMMUTABLE)
		} else {
			PendingIntent.getBroadcast(context, 1, refreshIntent, PendingIntent.FLAG_MUTABLE)
		}
	}

	private fun getContentPopupPendingIntent(
		context: Context,
		item: CategoryItem2
	): PendingIntent {
		// Carries the item's id in the int extra "item_id".
		val bundle = Bundle()
		bundle.putInt("item_id", item.itemId)
		val popupIntent = Intent(BaseApplication2.INTENT_ACTION_CONTENT_POPUP_ACTIVITY)
		popupIntent.putExtras(bundle)
		// FLAG_UPDATE_CURRENT puts this item's id into the PendingIntent that request code 1
		// shares, so after "next" a tap opens the word shown, not the first one.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PendingIntent.getActivity(context, 1, popupIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
		} else {
			PendingIntent.getActivity(context, 1, popupIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
		}
	}

	fun setChannelId(channelId: String) {
	}

	/**
	 * With no item, it hides the review layout, shows the empty one and makes a tap open the main
	 * activity. With an item, it fills in the text and meaning and wires the next button and
	 * container to the refresh and popup intents. If the item or its text is null, the text views
	 * keep the layout's defaults. It changes the passed views in place and returns the same
	 * object.
	 */
	private fun bindReviewViews(
		context: Context,
		randomItem: CategoryItem2?,
		views: RemoteViews
	): RemoteViews {
		val item: Item2?
		if (null == randomItem) {
			views.setViewVisibility(R.id.layout_reivew, View.GONE)
			views.setViewVisibility(R.id.layout_nothing_reivew, View.VISIBLE)
			views.setOnClickPendingIntent(
				R.id.container_noti_review,
				getMainPendingIntent(context)
			)
		} else {
			views.setViewVisibility(R.id.layout_reivew, View.VISIBLE)
			views.setViewVisibility(R.id.layout_nothing_reivew, View.GONE)
			item = randomItem.item
			item?.let {
				val text = it.text
				text?.let {
					val displayText = TextFormatter.format(text, true)
					views.setTextViewText(R.id.text_main_content, displayText)
					// Only WORD meanings go through TextFormatUtil.normalize. Other types show the raw
					// meaning.
					if (item.type == Item2.ItemType.WORD) {
						views.setTextViewText(
							R.id.text_mean,
							TextFormatUtil.normalize(randomItem.item?.mean)
						)
					} else {
						views.setTextViewText(R.id.text_mean, randomItem.item?.mean)
					}
				}
			}
			// Set only in the item branch, so with no item this method gives the next button no
			// click action.
			views.setOnClickPendingIntent(R.id.button_next, getRefreshPendingIntent(context))
			views.setOnClickPendingIntent(
				R.id.container_noti_review,
				getContentPopupPendingIntent(context, randomItem)
			)
		}
		return views
	}

	/**
	 * Uses the application context and does nothing below API 26. On 26+ it creates the
	 * IMPORTANCE_NONE channel under SERVICE_CHANNEL_ID with a muted sound, no vibration or lights,
	 * and VISIBILITY_SECRET.
	 */
	fun createNotificationChannel() {
		val context = BaseApplication2.getAppContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 소리 없앤 notification 채널 생성.
			val soundUri: Uri? =
				Uri.parse("android.resource://" + BaseApplication2.getAppContext().getPackageName() + "/" + R.raw.mute_noti);
			val audioAttributes: AudioAttributes = AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build()

            // Create the channel for the notification
            val channel = NotificationChannel(
                BaseApplication2.SERVICE_CHANNEL_ID,
                context.getString(R.string.caution_noti_off_channel),
                NotificationManager.IMPORTANCE_NONE
            )

			channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setSound(soundUri, audioAttributes);
			channel.vibrationPattern = longArrayOf(0L)
            manager.createNotificationChannel(channel)

        }
	}

	/**
	 * Creates the channel first so it exists before the builder targets it. On API 18 to 25
	 * neither branch runs, so the result is null.
	 */
	fun buildNotification() : Notification? {
		var notification: Notification? = null

		createNotificationChannel()

		val context = BaseApplication2.getAppContext()
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			notification = Notification()
		}
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val item = pickRandomCategoryItem()
			val builder = NotificationCompat.Builder(
				context,
				BaseApplication2.SERVICE_CHANNEL_ID
			)
			notification = builder.setSmallIcon(R.drawable.ic_launcher)
				.setCustomContentView(makeContentView(context, item))
				.setCustomBigContentView(makeBigContentView(context, item))
				.build()
		}
		return notification
	}

	fun getNotificationId(): Int {
		return NOTIFICATION_ID
	}

	/**
	 * Synchronized on the object, so concurrent callers pick one at a time. It draws an index from
	 * RandomHelper.nextIndex over the level-4 bookmark ids and looks that id up. For example, 5
	 * ids give nextIndex(5). It returns null when the list is empty or the lookup yields null.
	 */
	@Synchronized
	fun pickRandomCategoryItem(): CategoryItem2? {
		var randomCategoryItem: CategoryItem2? = null
		val bookmarkIds = BookmarkRepository.levelItemIds(4)
		if (bookmarkIds.size > 0) {
			val randomId: Int = bookmarkIds.get(RandomHelper.nextIndex(bookmarkIds.size))
			randomCategoryItem = CategoryRepository.instance.findItemById(randomId)
		}
		return randomCategoryItem
	}

	/**
	 * Same binding as makeContentView, applied to the larger noti_review_big layout.
	 */
	fun makeBigContentView(context: Context, randomItem: CategoryItem2?): RemoteViews {
		val views = RemoteViews(context.packageName, R.layout.noti_review_big)
		return bindReviewViews(context, randomItem, views)
	}

	fun makeContentView(context: Context, randomItem: CategoryItem2?): RemoteViews {
		val views = RemoteViews(context.packageName, R.layout.noti_review)
		return bindReviewViews(context, randomItem, views)
	}

}
