/*
 * Keeps one shared session behind get(), getInstance() and current(), plus a static state,
 * listener, pending and stopConfirmed that every caller sees. The repeat range lives in savedItem
 * and lastItem. setRepeating(true) captures them from CategoryRepository, runSession checks that
 * both can still be found before committing, and commit() counts a restart. saveLevel sets
 * needsRefresh when an end is hidden, so the next runSession aborts.
 */
package unnamed;

import android.os.Looper;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;

/**
 * The learning session in memory. In repeat mode the learner walks again over the part of the
 * course studied so far: from savedItem (the start of the selected course) to lastItem (the item
 * current when repeat was turned on); walking past either end wraps to the other.
 */
public class AppSession {

    public interface OnConfirmListener {
        void onConfirmed();
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    public interface Handler {
        void onCommit();

        void onAbort();
    }

    public interface Listener {
        void onItemReady();

        void onItemRefresh();

        void onRepeatUpdate();
    }

    public static class State {
        private boolean loaded;
        private boolean repeat;

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public boolean isRepeat() {
            return repeat;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }
    }

    private static final AppSession session = new AppSession();
    private static final State state = new State();
    /**
     * A Handler on the main looper, so postOnMain runs its work on the UI thread whatever thread
     * calls it.
     */
    private static final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    private static Listener listener;
    private static boolean pending;
    private static boolean stopConfirmed;

    private CategoryItem2 savedItem;
    private CategoryItem2 lastItem;
    private int repeatCount;
    /**
     * Set by saveLevel and cleared by setRepeating(true) or setNeedsRefresh. While it is true,
     * runSession aborts.
     */
    private boolean needsRefresh;

    public static AppSession get() {
        return session;
    }

    public static AppSession getInstance() {
        return session;
    }

    public static AppSession current() {
        return session;
    }

    public static State getState() {
        return state;
    }

    public static void setListener(Listener l) {
        listener = l;
        // The repository opens on first use; once it answers, the session is loaded.
        state.setLoaded(true);
        // Posted rather than called, so onItemReady runs after the current main-thread work. The
        // field is read when the runnable runs, so if the listener is replaced or cleared in
        // between, the value at that moment is the one used.
        postOnMain(() -> {
            if (listener != null) {
                listener.onItemReady();
            }
        });
    }

    public static boolean isPending() {
        return pending;
    }

    public static void setPending(boolean value) {
        pending = value;
    }

    public static void postOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Reloads the selected categories; succeeds when they hold an item to show. */
    public static void resolveCategory(Callback callback) {
        // Runs synchronously on the caller's thread and calls exactly one of the two callbacks.
        CategoryRepository.instance.loadCategoriesFromSettings();
        if (CategoryRepository.instance.countItems() > 0) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /** Goes on with the repeat range when both of its ends can still be shown, else drops it. */
    public static void runSession(Handler handler) {
        // hasSession is tested first, so savedItem and lastItem are non-null before getItemId is
        // called. Example: after saveLevel hid an end of the range, needsRefresh is true and the
        // handler gets onAbort.
        if (session.hasSession() && !session.needsRefresh
                && CategoryRepository.instance.findItemById(session.savedItem.getItemId()) != null
                && CategoryRepository.instance.findItemById(session.lastItem.getItemId()) != null) {
            handler.onCommit();
        } else {
            handler.onAbort();
        }
    }

    public static boolean isStopConfirmed() {
        return stopConfirmed;
    }

    /** Asks whether to stop repeating; on yes the repeat ends and the listener is told. */
    public static void confirmStopRepeat(final OnConfirmListener confirmListener) {
        android.app.Activity activity = lib.wordbit.ActivityNavigator.INSTANCE.getCurrentActivity();
        // With no current activity, nothing is asked and confirmListener is never called.
        if (activity == null) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage(lib.lannovik.R.string.repeat_stop_message)
                .setPositiveButton(lib.lannovik.R.string.ok, (dialog, which) -> {
                    // stopConfirmed stays true after setRepeating(false), which does not reset it;
                    // only turning repeat on or calling clear() does.
                    stopConfirmed = true;
                    session.setRepeating(false);
                    confirmListener.onConfirmed();
                })
                .setNegativeButton(lib.lannovik.R.string.cancel, null)
                .show();
    }

    public static void setRepeatState(boolean repeat) {
        session.setRepeating(repeat);
    }

    public boolean isRepeating() {
        return state.isRepeat();
    }

    /** Turning repeat on fixes the range: from the start of the selected course to the current item. */
    public void setRepeating(boolean repeat) {
        if (repeat) {
            // Calling this again while repeating captures both ends again and sets the count back
            // to 0.
            savedItem = CategoryRepository.instance.getLastItem();
            lastItem = CategoryRepository.instance.getCurrentItem();
            repeatCount = 0;
            needsRefresh = false;
            stopConfirmed = false;
        } else {
            clearSession();
        }
        // The shared state changes before the listener is told, so onRepeatUpdate reads the new
        // value.
        state.setRepeat(repeat);
        if (listener != null) {
            listener.onRepeatUpdate();
        }
    }

    /** How many times the range was started again. */
    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * Reads only the shared repeat flag; hasSession is what tells whether both ends are set.
     */
    public boolean isActive() {
        return state.isRepeat();
    }

    public boolean hasSession() {
        return savedItem != null && lastItem != null;
    }

    public boolean hasValidItem() {
        return isActive() && savedItem != null;
    }

    public void saveItem(CategoryItem2 item) {
        savedItem = item;
    }

    public CategoryItem2 getSavedItem() {
        return savedItem;
    }

    public CategoryItem2 getLastItem() {
        return lastItem;
    }

    /** Starts the range again from its first item. */
    public void commit() {
        // Needs both ends set. Example: savedItem order 5 with lastItem order 3 throws, while
        // equal orders form a one-item range and pass.
        if (lastItem.getOrder() < savedItem.getOrder()) {
            throw new ItemOutOfRangeException();
        }
        repeatCount++;
        if (listener != null) {
            listener.onRepeatUpdate();
        }
    }

    public void clearSession() {
        savedItem = null;
        lastItem = null;
        repeatCount = 0;
    }

    public void setNeedsRefresh(boolean value) {
        needsRefresh = value;
    }

    /** Random order cannot be combined with a repeat range. */
    public boolean isRandomOrder() {
        return isActive() && SettingPrefs.INSTANCE.isRandomOrder();
    }

    /**
     * Records a learned mark (deleteFlag 0 hides the item, 1 shows it again). Hiding an end of the
     * repeat range means the range has to be looked up again.
     */
    public void saveLevel(CategoryItem2 item, int deleteFlag) {
        if (item == null || !hasSession()) {
            return;
        }
        // Example: with range ends item 10 and item 25, hiding item 25 sets needsRefresh. A
        // deleteFlag of 1 never changes anything here.
        if (deleteFlag == 0 && (item.getItemId() == savedItem.getItemId() || item.getItemId() == lastItem.getItemId())) {
            needsRefresh = true;
            if (listener != null) {
                listener.onItemRefresh();
            }
        }
    }

    /** Ends repeat mode and forgets the range. */
    public void clear() {
        // Unlike setRepeating(false), this does not notify the listener, and it also resets
        // pending and stopConfirmed.
        state.setRepeat(false);
        clearSession();
        pending = false;
        stopConfirmed = false;
    }

    // The content list shows the selected categories' items; no single category is picked here.
    public boolean isCategorySelected() {
        return false;
    }

    public int getSelectedCategoryIndex() {
        return 0;
    }

    public int getCategoryIdAt(int index) {
        // Reloads the categories on each call, and index must be within the loaded list.
        return CategoryRepository.instance.loadCategoriesFromSettings().get(index).getId();
    }

    public int getSelectedItemId() {
        CategoryItem2 item = CategoryRepository.instance.getCurrentItem();
        // Returns 0 when no item is current.
        return item == null ? 0 : item.getItemId();
    }
}
