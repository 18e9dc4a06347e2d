/*
 * Shows toasts through one stored context and cancels the previous toast, so at most one from here
 * is showing. Before init is called with a non-null context, every call does nothing.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastHelper {
    private var appContext: Context? = null
    /**
     * The last toast shown; each show method cancels it before replacing it.
     */
    private var currentToast: Toast? = null

    fun init(context: Context?) {
        this.appContext = context
    }

    fun showCenter(messageId: Int, duration: Int) {
        appContext?.let {
            currentToast?.cancel()
            // The 100 pixel y offset moves the centered toast 100 pixels down; with TOP it sits
            // 100 pixels below the top edge.
            currentToast = Toast.makeText(it, messageId, duration).also { toast ->
                toast.setGravity(Gravity.CENTER, 0, 100)
            }
            currentToast?.show()
        }
    }

    fun showTop(messageId: Int, duration: Int) {
        appContext?.let {
            currentToast?.cancel()
            currentToast = Toast.makeText(it, messageId, duration).also { toast ->
                toast.setGravity(Gravity.TOP, 0, 100)
            }
            currentToast?.show()
        }
    }

    fun showTop(message: String?, duration: Int) {
        appContext?.let {
            currentToast?.cancel()
            currentToast = Toast.makeText(it, message, duration).also { toast ->
                toast.setGravity(Gravity.TOP, 0, 100)
            }
            currentToast?.show()
        }
    }
}
