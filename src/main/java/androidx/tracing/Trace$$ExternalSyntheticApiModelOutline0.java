/*
 * Static one-line helpers that each forward to a single Android framework method on the given view
 * or activity, so every call to a newer platform method sits behind its own small function. None
 * holds state or checks its arguments, so a null receiver throws NullPointerException and any
 * API-level check rests with the caller.
 */
package androidx.tracing;

import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivinex.unzipandro.MainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static int m(MaterialButton materialButton) {
        return materialButton.getTextAlignment();
    }

    public static StateListAnimator m(AppBarLayout appBarLayout) {
        return appBarLayout.getStateListAnimator();
    }

    /**
     * Named m_2 rather than m because m(AppBarLayout) already exists with the same parameters, and
     * overloads can differ only by parameter types.
     */
    public static Drawable m_2(AppBarLayout appBarLayout) {
        return appBarLayout.getForeground();
    }

    public static ViewOutlineProvider m_3(AppBarLayout appBarLayout) {
        return appBarLayout.getOutlineProvider();
    }

    /**
     * Hands the raw attribute set and resolved TypedArray to the view, which keeps them for
     * inspection tools; a defStyleAttr or defStyleRes of 0 means no default style.
     */
    public static void m(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    /**
     * requestPermissions needs API 23. The result arrives later through onRequestPermissionsResult
     * with the same request code.
     */
    public static void m(MainActivity mainActivity, String[] permissions, int requestCode) {
        mainActivity.requestPermissions(permissions, requestCode);
    }

    /**
     * Marks the app bar as a keyboard navigation cluster, so cluster-jump keys move focus into or
     * out of it as one group.
     */
    public static void m(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    /**
     * Shadow color setters need API 28. color is a packed ARGB color int.
     */
    public static void m(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineAmbientShadowColor(color);
    }

    public static void m(MaterialCardView materialCardView, boolean clipToOutline) {
        materialCardView.setClipToOutline(clipToOutline);
    }

    /**
     * Makes the chip query its outline provider again; call it after that provider's inputs
     * change.
     */
    public static void m(Chip chip) {
        chip.invalidateOutline();
    }

    public static void m(Chip chip, ViewOutlineProvider viewOutlineProvider) {
        chip.setOutlineProvider(viewOutlineProvider);
    }

    /**
     * The $1 suffix separates this from m(AppBarLayout, boolean), which has the same parameter
     * types.
     */
    public static void m$1(AppBarLayout appBarLayout, boolean touchscreenBlocksFocus) {
        appBarLayout.setTouchscreenBlocksFocus(touchscreenBlocksFocus);
    }

    /**
     * Pairs with m(BottomAppBar, int), which sets the ambient shadow color, while this sets the
     * spot shadow color.
     */
    public static void m$1(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineSpotShadowColor(color);
    }
}
