/*
 * Loads the item to show and hands it to the subclass through onItemLoaded, or reports
 * onLoadFailed. There are two families of RxJava 1 loaders. The stored family, started by
 * loadMoveItem, steps CategoryRepository's current item and, while an AppSession is active, wraps
 * it into the range between the session's saved and last items. The index family, started by
 * navigateTo, steps RatingPolicy's position over BookmarkRepository.cachedLevelItems. moveItem
 * picks the stored family in LEARN mode, and the random-order setting overrides the requested move
 * in both. Failure handlers retry by another path, post work to the main thread, or show a dialog
 * that needs attachFragment first.
 */
package lib.lannovik

import lib.wordbit.ActivityNavigator
import android.app.AlertDialog
import android.database.sqlite.SQLiteException
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.util.NoSuchElementException
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import unnamed.AppDataHolder
import unnamed.AppSession
import unnamed.BookmarkRepository
import unnamed.ItemOutOfRangeException
import unnamed.Logger3
import rx.Observable
import rx.Observer
import unnamed.RandomHelper
import unnamed.RatingPolicy
import unnamed.SettingPrefs

// Navigation
abstract class ItemNavigator {

    /**
     * PRE and NEXT step one place back or forward, and CURRENT reloads the present position.
     * RANDOM only has meaning inside getItemFor; loadMoveItem and navigateTo take no branch for it
     * unless the random-order setting is on.
     */
    enum class Move { PRE, NEXT, CURRENT, RANDOM }

    protected lateinit var mCurrentItem: CategoryItem2
    protected lateinit var mBaseFragment: Fragment
    /**
     * Last result of fetchCurrentItem or getItemFor; null when the index they checked was not
     * valid.
     */
    private var loadedItem: CategoryItem2? = null

    /**
     * Stored family, current item: emits CategoryRepository.resolveCurrentItem() when subscribed,
     * and anything thrown there reaches storedCurrentSubscriber.onError.
     */
    private val storedCurrentLoader = Observable.create<CategoryItem2> { observer -> storedCurrentOnSubscribe(observer) }
    private val storedCurrentSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            // requestFirstItem sets the pending flag when category resolution fails during an
            // active session. The first item loaded afterwards is then saved into the session and
            // the flag is cleared, so later loads do not save again.
            if (AppSession.get().isActive() && AppSession.isPending()) {
                AppSession.get().saveItem(categoryItem)
                AppSession.setPending(false)
            }
            // clampItem may swap in an end of the session range, or throw ItemOutOfRangeException,
            // which RxJava passes on to onError below.
            onItemLoaded(clampItem(categoryItem))
        }

        override fun onError(exception: Throwable) {
            // Any RuntimeException thrown while reacting is swallowed, so the subscribe call in
            // loadMoveItem does not fail from here.
            try {
                Logger3.log(exception.toString())
                // An empty repository is checked first, whatever the error was. It clears the
                // needs-refresh flag and posts the failure instead of retrying.
                if (isEmptyAndReset()) {
                    scheduleFailure()
                } else if (exception is ItemOutOfRangeException) {
                    refreshOnMain()
                } else {
                    onLoadFailed()
                }
            } catch (ignored: RuntimeException) {
            }
        }

        override fun onCompleted() {}
    }

    /**
     * Stored family, previous item: emits CategoryRepository.moveToPrevItem().
     */
    private val storedPreLoader = Observable.create<CategoryItem2> { observer -> storedPreOnSubscribe(observer) }
    private val storedPreSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) { onItemLoaded(clampItem(categoryItem)) }

        override fun onError(exception: Throwable) {
            Logger3.log(exception.toString())
            if (exception is ItemOutOfRangeException) {
                refreshOnMain()
            } else if (exception is NoSuchElementException) {
                if (isEmptyAndReset()) {
                    scheduleFailure()
                } else if (AppSession.get().isActive()) {
                    try { onItemLoaded(fetchLastItem()) }
                    catch (oor: ItemOutOfRangeException) { refreshOnMain() }
                } else {
                    showInfoDialog(R.string.dialog_title_info_first)
                }
            } else {
                onLoadFailed()
            }
        }

        override fun onCompleted() {}
    }

    /**
     * Stored family, next item: emits CategoryRepository.moveToNextItem().
     */
    private val storedNextLoader = Observable.create<CategoryItem2> { observer -> storedNextOnSubscribe(observer) }
    private val storedNextSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) { onItemLoaded(clampItem(categoryItem)) }

        override fun onError(exception: Throwable) {
            Logger3.log(exception.toString())
            if (exception is ItemOutOfRangeException) {
                refreshOnMain()
            } else if (exception is NoSuchElementException) {
                if (isEmptyAndReset()) {
                    scheduleFailure()
                } else if (AppSession.get().isActive()) {
                    try { onItemLoaded(fetchSavedItem()) }
                    catch (oor: ItemOutOfRangeException) { refreshOnMain() }
                } else {
                    requestFirstItem()
                }
            } else {
                onLoadFailed()
            }
        }

        override fun onCompleted() {}
    }

    /**
     * Random order in the stored family emits CategoryRepository.resetToFirstItem(). Its errors
     * are only logged, so neither onItemLoaded nor onLoadFailed is called.
     */
    private val randomLoader = Observable.create<CategoryItem2> { observer -> storedRandomOnSubscribe(observer) }
    private val randomSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) { onItemLoaded(clampItem(categoryItem)) }

        override fun onError(exception: Throwable) { Logger3.log(exception.toString()) }

        override fun onCompleted() {}
    }

    /**
     * Index family: each loader emits getItemFor(move). getItemFor returns null at either end of
     * the list or for an invalid index. The Kotlin non-null parameter of onNext rejects that null,
     * so such cases arrive in onError.
     */
    private var currentLoader = Observable.create<CategoryItem2> { observer -> moveOnSubscribe(Move.CURRENT, observer) }
    private var currentSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) { onItemLoaded(categoryItem) }

        // A failed reload of the current position falls back to resolving the category and reading
        // the item at RatingPolicy's index.
        override fun onError(exception: Throwable) {
            Logger3.log(exception.toString())
            requestCurrentItem()
        }

        override fun onCompleted() {}
    }

    private var preLoader = Observable.create<CategoryItem2> { observer -> moveOnSubscribe(Move.PRE, observer) }
    private var preSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) { onItemLoaded(categoryItem) }

        // Reached when stepping back from index 0. The dialog is shown and the current position is
        // reloaded so the view still gets an item.
        override fun onError(exception: Throwable) {
            Logger3.log(exception.toString())
            showInfoDialog(R.string.dialog_title_info_first)
            navigateTo(Move.CURRENT)
        }

        override fun onCompleted() {}
    }

    private var nextLoader = Observable.create<CategoryItem2> { observer -> moveOnSubscribe(Move.NEXT, observer) }
    private var nextSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) { onItemLoaded(categoryItem) }

        // Stepping past the last index, like any other failure, reloads the current item through
        // category resolution.
        override fun onError(exception: Throwable) {
            Logger3.log(exception.toString())
            requestCurrentItem()
        }

        override fun onCompleted() {}
    }

    private var randomMoveLoader = Observable.create<CategoryItem2> { observer -> moveOnSubscribe(Move.RANDOM, observer) }
    private var randomMoveSubscriber = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) { onItemLoaded(categoryItem) }

        // A failed random pick resets the notification and switches to the stored family's current
        // item.
        override fun onError(exception: Throwable) {
            Logger3.log(exception.toString())
            ActivityNavigator.resetNotification()
            loadMoveItem(Move.CURRENT)
        }

        override fun onCompleted() {}
    }

    /**
     * Makes the active session's last item the repository's current item and returns it. The
     * non-null assertion throws if the repository then has no current item.
     */
    private fun fetchLastItem(): CategoryItem2 {
        AppSession.get().apply {
            CategoryRepository.setCurrentItem(getLastItem())
            return CategoryRepository.getCurrentItem()!!
        }
    }

    /**
     * Makes CategoryRepository.getLastItem() the current item and, while a session is active, also
     * saves it into the session.
     */
    private fun fetchFirstItem(): CategoryItem2 {
        val last = CategoryRepository.getLastItem()!!
        CategoryRepository.setCurrentItem(last)
        if (AppSession.get().isActive()) {
            AppSession.get().saveItem(last)
        }
        return CategoryRepository.getCurrentItem()!!
    }

    /**
     * Looks up the item at RatingPolicy.getIndex() only when RatingPolicy.isValidIndex(0) holds,
     * and caches the result in loadedItem.
     */
    private fun fetchCurrentItem(): CategoryItem2? {
        loadedItem = if (RatingPolicy.isValidIndex(0)) {
            CategoryRepository.findItemById(RatingPolicy.getIndex())
        } else {
            null
        }
        return loadedItem
    }

    /**
     * Same as fetchLastItem but uses the session's saved item, which clampItem treats as the low
     * end of the range.
     */
    private fun fetchSavedItem(): CategoryItem2 {
        AppSession.get().apply {
            CategoryRepository.setCurrentItem(getSavedItem())
            return CategoryRepository.getCurrentItem()!!
        }
    }

    // Wraps an item outside the session range around to the other end of the range
    private fun clampItem(item: CategoryItem2): CategoryItem2 {
        // Returns the repository's current item, not the argument, and only moves it while a
        // session is active. Example: with saved order 10 and last order 20, order 25 makes the
        // saved item current and order 5 makes the last item current. Order 15 leaves the current
        // item untouched. A last order below the saved order throws ItemOutOfRangeException.
        val session = AppSession.get()
        if (session.isActive()) {
            val order = item.order
            val savedOrder = session.savedItem.order
            val lastOrder = session.lastItem.order
            if (lastOrder < savedOrder) {
                throw ItemOutOfRangeException()
            }
            if (order < savedOrder) {
                CategoryRepository.setCurrentItem(session.lastItem)
            } else if (order > lastOrder) {
                CategoryRepository.setCurrentItem(session.savedItem)
            }
        }
        return CategoryRepository.getCurrentItem()!!
    }

    /**
     * Called whenever a load cannot produce an item; some paths post it to the main thread through
     * scheduleFailure.
     */
    protected abstract fun onLoadFailed()

    /**
     * The parameter is nullable because requestCurrentItem passes fetchCurrentItem() straight
     * through.
     */
    abstract fun onItemLoaded(item: CategoryItem2?)

    /**
     * Used wherever ItemOutOfRangeException shows the session range is inconsistent.
     */
    fun refreshOnMain() {
        AppSession.postOnMain { refreshCurrent() }
    }

    protected fun scheduleFailure() {
        AppSession.postOnMain { onLoadFailed() }
    }

    protected fun requestFirstItem() {
        AppSession.resolveCategory(object : AppSession.Callback {
            override fun onSuccess() {
                onItemLoaded(fetchFirstItem())
            }

            // Marking the session pending makes the next successful stored current-item load save
            // itself into the session.
            override fun onFailure() {
                if (AppSession.get().isActive()) {
                    AppSession.setPending(true)
                }
                onLoadFailed()
            }
        })
    }

    protected fun requestCurrentItem() {
        AppSession.resolveCategory(object : AppSession.Callback {
            override fun onSuccess() {
                // A null result means RatingPolicy had no valid index after resolution, and that
                // is reported as a failure.
                if (fetchCurrentItem() != null) {
                    onItemLoaded(fetchCurrentItem())
                } else {
                    onLoadFailed()
                }
            }

            override fun onFailure() {
                onLoadFailed()
            }
        })
    }

    /**
     * Acts only when the session is active and has a session to run. An SQLiteException from any
     * of this is swallowed without calling onLoadFailed.
     */
    fun resumeSession() {
        try {
            if (AppSession.get().isActive() && AppSession.get().hasSession()) {
                AppSession.runSession(object : AppSession.Handler {
                    override fun onCommit() {
                        try {
                            AppSession.get().commit()
                            onItemLoaded(fetchSavedItem())
                        } catch (e: ItemOutOfRangeException) {
                            refreshOnMain()
                        }
                    }

                    override fun onAbort() {
                        // refreshCurrent runs before clearSession, so tryRestoreLast still reads
                        // the session's saved item.
                        refreshCurrent()
                        AppSession.get().clearSession()
                    }
                })
            }
        } catch (ignored: SQLiteException) {
        }
    }

    /**
     * LEARN mode walks the repository order with session wrapping. Every other mode walks
     * RatingPolicy's index over the cached level items.
     */
    fun moveItem(move: Move) {
        if (RatingPolicy.getMode() == AppDataHolder.Mode.LEARN.value()) {
            loadMoveItem(move)
        } else {
            navigateTo(move)
        }
    }

    fun loadMoveItem(move: Move) {
        // With random order on, the requested move is ignored.
        if (SettingPrefs.isRandomOrder()) {
            randomLoader.subscribe(randomSubscriber)
        } else if (move == Move.CURRENT) {
            storedCurrentLoader.subscribe(storedCurrentSubscriber)
        } else if (move == Move.PRE) {
            storedPreLoader.subscribe(storedPreSubscriber)
        } else if (move == Move.NEXT) {
            storedNextLoader.subscribe(storedNextSubscriber)
        }
    }

    fun navigateTo(move: Move) {
        if (SettingPrefs.isRandomOrder()) {
            randomMoveLoader.subscribe(randomMoveSubscriber)
        } else if (move == Move.CURRENT) {
            currentLoader.subscribe(currentSubscriber)
        } else if (move == Move.PRE) {
            preLoader.subscribe(preSubscriber)
        } else if (move == Move.NEXT) {
            nextLoader.subscribe(nextSubscriber)
        }
    }

    /**
     * Starts from RatingPolicy.getCurrentIndex(). Example with 10 cached items: index 4 gives 3
     * for PRE and 5 for NEXT. PRE at index 0, or NEXT at index 9, returns null without touching
     * the selection. RANDOM draws from RandomHelper over the list size, and CURRENT keeps the
     * index.
     */
    fun getItemFor(move: Move): CategoryItem2? {
        var index = RatingPolicy.getCurrentIndex()
        if (move == Move.RANDOM) {
            index = RandomHelper.nextIndex(BookmarkRepository.cachedLevelItems().size)
        } else if (move == Move.PRE) {
            if (index == 0) return null
            index -= 1
        } else if (move == Move.NEXT) {
            if (index == BookmarkRepository.cachedLevelItems().size - 1) return null
            index += 1
        }
        // Only a valid index moves RatingPolicy's selected position; the item is then looked up by
        // what RatingPolicy.getIndex() reports for that selection.
        loadedItem = if (RatingPolicy.isValidIndex(index)) {
            RatingPolicy.setSelectedPosition(index)
            CategoryRepository.findItemById(RatingPolicy.getIndex())
        } else {
            null
        }
        return loadedItem
    }

    /**
     * A valid saved item in the session becomes current and is reloaded, but only in LEARN mode.
     * Without one, the category is resolved again through requestFirstItem.
     */
    fun refreshCurrent() {
        if (tryRestoreLast()) {
            if (RatingPolicy.getMode() == AppDataHolder.Mode.LEARN.value()) {
                loadMoveItem(Move.CURRENT)
            }
        } else {
            requestFirstItem()
        }
    }

    /**
     * Must run before any path that shows the info dialog, because that dialog reads the lateinit
     * mBaseFragment.
     */
    open fun attachFragment(fragment: Fragment) {
        mBaseFragment = fragment
    }

    /**
     * Has a side effect only when it returns true: the session's saved item becomes the
     * repository's current item.
     */
    private fun tryRestoreLast(): Boolean {
        val session = AppSession.get()
        val hasValid = session.hasValidItem()
        if (hasValid) {
            CategoryRepository.setCurrentItem(session.savedItem)
        }
        return hasValid
    }

    /**
     * An empty repository also clears the session's needs-refresh flag. Callers then report
     * failure instead of trying other items.
     */
    private fun isEmptyAndReset(): Boolean {
        if (CategoryRepository.countItems() == 0) {
            AppSession.get().setNeedsRefresh(false)
            return true
        }
        return false
    }

    /**
     * Each emitter calls onNext and then onCompleted on the subscribing thread. An exception from
     * the repository call skips both and goes to the subscriber's onError.
     */
    private fun storedCurrentOnSubscribe(observer: Observer<in CategoryItem2>) {
        observer.onNext(CategoryRepository.resolveCurrentItem())
        observer.onCompleted()
    }

    private fun storedNextOnSubscribe(observer: Observer<in CategoryItem2>) {
        observer.onNext(CategoryRepository.moveToNextItem())
        observer.onCompleted()
    }

    private fun storedPreOnSubscribe(observer: Observer<in CategoryItem2>) {
        observer.onNext(CategoryRepository.moveToPrevItem())
        observer.onCompleted()
    }

    private fun storedRandomOnSubscribe(observer: Observer<in CategoryItem2>) {
        observer.onNext(CategoryRepository.resetToFirstItem())
        observer.onCompleted()
    }

    private fun moveOnSubscribe(move: Move, observer: Observer<in CategoryItem2>) {
        observer.onNext(getItemFor(move))
        observer.onCompleted()
    }

    private fun showInfoDialog(@StringRes resId: Int) {
        // Needs the attached fragment's context; the OK button only closes the dialog.
        val builder = AlertDialog.Builder(mBaseFragment.context)
        builder.setIcon(R.drawable.main_category_icon_nor).setTitle(resId)
            .setPositiveButton(R.string.ok) { dialog, which ->
                // 확인 버튼 클릭
            }
        val dialog = builder.create()
        dialog.show()
    }
}
