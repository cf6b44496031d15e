/*
 * Checks on widgets built with a launched MainActivity that each static helper on
 * Trace$$ExternalSyntheticApiModelOutline0 agrees with the platform getter or setter it is
 * compared with. The checks cover the focus flags, the outline provider, the foreground, the state
 * list animator, clip to outline, and a permission request.
 */
package com.brivinex.unzipandro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewOutlineProvider;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest
{
	@Test
	public void eachForwarderReachesThePlatform()
	{
		// Widgets made on the app's theme, in MainActivity.
		MainActivity context = AppHost.launch();
		AppBarLayout appBar = new AppBarLayout(context);
		Trace$$ExternalSyntheticApiModelOutline0.m(appBar, true);
		Trace$$ExternalSyntheticApiModelOutline0.m$1(appBar, true);
		assertTrue(appBar.isKeyboardNavigationCluster() && appBar.getTouchscreenBlocksFocus());
		// assertSame requires the helper to return the very object the view holds, not an equal
		// copy.
		assertSame(appBar.getOutlineProvider(), Trace$$ExternalSyntheticApiModelOutline0.m_3(appBar));
		// A foreground is set first so the next assertSame compares a real drawable, where two
		// nulls would match and prove nothing.
		appBar.setForeground(new ColorDrawable(0xff000000));
		assertSame(appBar.getForeground(), Trace$$ExternalSyntheticApiModelOutline0.m_2(appBar));
		assertSame(appBar.getStateListAnimator(), Trace$$ExternalSyntheticApiModelOutline0.m(appBar));

		MaterialCardView card = new MaterialCardView(context);
		Trace$$ExternalSyntheticApiModelOutline0.m(card, true);
		assertTrue(card.getClipToOutline());

		Chip chip = new Chip(context);
		Trace$$ExternalSyntheticApiModelOutline0.m(chip, ViewOutlineProvider.BOUNDS);
		assertSame(ViewOutlineProvider.BOUNDS, chip.getOutlineProvider());

		// The shadow activity records the last permission request, so finding request code 42
		// there shows the call reached the activity.
		Trace$$ExternalSyntheticApiModelOutline0.m(context, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 42);
		assertEquals(42, shadowOf(context).getLastRequestedPermission().requestCode);
	}
}
