/*
 * Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view-binding runtime,
 * which the Maven registry does not serve): the one member the generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
