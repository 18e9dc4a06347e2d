/*
 * Checks the launch path: the splash must start MainActivity2_, and that activity, built from the
 * splash's own intent, must have inflated a layout holding fragment_container.
 */
package net.lannovik.detr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import lib.wordbit.MainActivity2_;
import lib.wordbit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheMainScreenWithItsLayout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Compared by class name, since the recorded intent names its target only through its
        // component.
        assertEquals(MainActivity2_.class.getName(), next.getComponent().getClassName());

        MainActivity2_ main = Robolectric.buildActivity(MainActivity2_.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.fragment_container));
    }
}
