/*
 * Static helpers for Android views. They apply a locale-dependent typeface across a view tree;
 * hide, disable or recolour views picked by id; validate a money amount typed into an EditText;
 * style BubbleLayout popups differently for pad and phone; and make a few window and system-UI
 * changes. The id-based helpers share isActivityUsable and findView. They do nothing for a null,
 * finishing or destroyed activity or an empty id array, and they search inside the given view when
 * one is passed. Both tree walks skip RecyclerView, ListView, GridView and ViewPager children.
 * applyFontToTree and refreshAndHasWebView also call a method on every BaseFragment held by a
 * FragmentActivity context's support fragment manager.
 */
package com.zalvania.base.widget.utils;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvania.base.R;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.BubbleLayout;

import java.lang.reflect.Method;
import java.util.Arrays;

public class ViewUtils {
    /**
     * Sans-serif is used for non-Chinese locales and the default typeface otherwise. The locale
     * check uses the app-wide context from AppContextHolder, not the view's own context.
     */
    public static void applyFont(TextView view, String flavor) {
        if (LocaleUtils.isNonChineseLocale(AppContextHolder.getInstance().getContext(), flavor)) {
            view.setTypeface(Typeface.SANS_SERIF);
        } else {
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    // Walks the view tree, skipping list and pager containers.
    private static void applyFontToChildren(ViewGroup viewGroup, String flavor) {
        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    // Adapter-backed lists and pagers are not entered, so their item views keep
                    // their typeface. TextView subclasses such as EditText and Button match the
                    // TextView branch.
                    if (!(childAt instanceof RecyclerView) && !(childAt instanceof ListView) && !(childAt instanceof GridView) && !(childAt instanceof ViewPager)) {
                        applyFontToChildren((ViewGroup) childAt, flavor);
                    }
                } else if (childAt instanceof TextView) {
                    applyFont((TextView) childAt, flavor);
                }
            }
        }
    }

    public static void checkLayoutAnimation(ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getLayoutAnimation() != null) {
        }
    }

    /**
     * The alpha applies to the whole window. setAttributes is what pushes the changed value to the
     * window manager, so it must come after the field is set.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        // 2 is FLAG_DIM_BEHIND
        activity.getWindow().addFlags(2);
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Casts to RecyclerView.LayoutParams, so the view must be a direct RecyclerView child such as
     * an item root; any other parent's params cause a ClassCastException. Visible means
     * wrap_content height (-2) and match_parent width (-1). Hidden means GONE with a 0 by 0 size,
     * so the item takes no space.
     */
    public static void toggleViewSize(View view, boolean visible) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visible) {
            layoutParams.height = -2;
            layoutParams.width = -1;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * A colorRes of 0 or -1 skips everything, and ids with no matching view are passed over. The
     * first found view that is not a TextView ends the whole loop, leaving later ids unchanged.
     */
    public static void setTextColorByIds(Activity activity, View view, int[] ids, int colorRes) {
        if (isActivityUsable(activity, ids)) {
            if (colorRes != 0 && colorRes != -1) {
                for (int id : ids) {
                    View target = findView(activity, view, id);
                    if (target != null) {
                        if (!(target instanceof TextView)) {
                            return;
                        }
                        ((TextView) target).setTextColor(activity.getResources().getColor(colorRes));
                    }
                }
            }
        }
    }

    /**
     * Also false for a null or empty ids array, so the id-based helpers need no checks of their
     * own.
     */
    private static boolean isActivityUsable(Activity activity, int[] ids) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed() || ids == null || ids.length == 0) {
            return false;
        }
        return true;
    }

    /**
     * Null or empty text hides the view with GONE; otherwise the view is shown and given the text.
     * A null view does nothing.
     */
    public static void setTextOrHide(String str, TextView textView) {
        if (textView != null) {
            if (TextUtils.isEmpty(str)) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }

    /**
     * Lets the parent take focus in touch mode, then turns off the soft keyboard on focus through
     * reflection. Before API 11 it clears the input type instead.
     */
    public static void disableSoftInput(EditText view) {
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.setFocusableInTouchMode(true);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // getMethod finds only public methods. If the lookup or the call throws, the stack
                // trace is printed and the keyboard setting is left as it was.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(view, new Object[]{Boolean.FALSE});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.setInputType(0);
        }
    }

    /**
     * Ids with no matching view are skipped; the rest are disabled.
     */
    public static void disableViews(Activity activity, View view, int[] ids) {
        if (isActivityUsable(activity, ids)) {
            for (int id : ids) {
                View target = findView(activity, view, id);
                if (target != null) {
                    target.setEnabled(false);
                }
            }
        }
    }

    /**
     * Checks a money amount as it is typed into editText and corrects it in place. Returns true as
     * soon as it stops on a case: the text ends with the unit suffix, or has a second dot, too
     * many decimals, a leading zero or a value that is too large. Returns false otherwise,
     * including after a bare "." has been rewritten to "0.".
     */
    public static boolean validateMoneyInput(Context context, CharSequence charSequence, EditText editText) {
        if (charSequence.toString().endsWith(context.getString(R.string.me_recharge_money_unit))) {
            return true;
        }
        if (charSequence.toString().contains(".")) {
            // With two dots only a toast is shown; the text is left as typed.
            if (charSequence.toString().indexOf(".") != charSequence.toString().lastIndexOf(".")) {
                ToastUtils.showShortToast(context, context.getString(R.string.str_input_money_error));
                return true;
            } else if ((charSequence.length() - 1) - charSequence.toString().indexOf(".") > 2) {
                CharSequence subSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                editText.setText(subSequence);
                editText.setSelection(subSequence.length());
                ToastUtils.showShortToast(context, context.getString(R.string.str_input_count_only_two));
                return true;
            }
        }
        // substring(0) is the whole trimmed string, so this matches a lone "." and turns it into
        // "0." with the cursor after the dot. Checking continues with the new text.
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }
        // A leading zero followed by another char, such as "05", is cut back to "0". "0.5" passes
        // because its second char is the dot.
        if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
                return true;
            }
        }
        if (!charSequence.toString().startsWith(".") && !charSequence.toString().endsWith(".")) {
            try {
                // The threshold sits just above 9999.99. For "10000" the last char is dropped,
                // giving "1000", and a toast is shown. Text that fails to parse is printed and the
                // method falls through to false.
                if (Float.parseFloat(charSequence.toString()) > 9999.991) {
                    CharSequence subSequence2 = charSequence.toString().subSequence(0, charSequence.length() - 1);
                    editText.setText(subSequence2);
                    editText.setSelection(subSequence2.length());
                    ToastUtils.showShortToast(context, context.getString(R.string.str_input_count_too_large));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only an insertion equal to a single space is replaced with ""; returning null from the
     * filter accepts any other insertion unchanged.
     */
    public static void blockSpaceInput(EditText editText) {
        InputFilter spaceFilter = new InputFilter() {
            public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
                if (charSequence.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        InputFilter[] filters = editText.getFilters();
        if (filters != null) {
            // copyOf grows the array by one slot, so existing filters keep their order and the new
            // filter is appended last.
            filters = (InputFilter[]) Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = spaceFilter;
        } else {
            filters = new InputFilter[]{spaceFilter};
        }
        editText.setFilters(filters);
    }

    /**
     * Calls markFinished on every BaseFragment of a FragmentActivity context, then reports whether
     * the tree holds a WebView. A null viewGroup returns false before any fragment is touched, and
     * other context types skip the fragment step.
     */
    public static boolean refreshAndHasWebView(Context context, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return false;
        }
        if (context != null && (context instanceof FragmentActivity)) {
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (supportFragmentManager.getFragments() != null && supportFragmentManager.getFragments().size() > 0) {
                for (Fragment fragment : supportFragmentManager.getFragments()) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).markFinished();
                    }
                }
            }
        }
        return containsWebView(viewGroup);
    }

    private static boolean containsWebView(ViewGroup viewGroup) {
        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    // WebView is itself a ViewGroup, so it is found in this branch. Non-group
                    // children are never checked, and list or pager containers are not searched at
                    // all.
                    if (!(childAt instanceof RecyclerView) && !(childAt instanceof ListView) && !(childAt instanceof GridView) && !(childAt instanceof ViewPager)) {
                        if (childAt instanceof WebView) {
                            return true;
                        }
                        if (containsWebView((ViewGroup) childAt)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Looks the id up in the given view, or in the activity when no view is given.
    private static View findView(Activity activity, View view, int id) {
        if (view == null) {
            return activity.findViewById(id);
        }
        return view.findViewById(id);
    }

    /**
     * A clickable ViewGroup loses its clickable flag, but its children are left untouched. A
     * non-clickable group is searched recursively. Non-group views that are SlideSwitch or
     * AppCompatEditText are disabled; every other leaf only loses its clickable flag.
     */
    public static void disableClickable(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                if (childAt.isClickable()) {
                    childAt.setClickable(false);
                } else {
                    disableClickable((ViewGroup) childAt);
                }
            } else if ((childAt instanceof SlideSwitch) || (childAt instanceof AppCompatEditText)) {
                childAt.setEnabled(false);
            } else {
                childAt.setClickable(false);
            }
        }
    }

    /**
     * The listener returns true for every event, consuming each touch before the view's own touch
     * handling sees it.
     */
    public static void disableTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    public static void setImmersiveMode(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Fullscreen, hidden navigation, stable layout, sticky immersive mode
            view.setSystemUiVisibility(5894);
        }
    }

    /**
     * The bubble is white (-1 is 0xFFFFFFFF). Radius and pointer sizes are converted from dp,
     * while shadow radius and padding are passed as raw numbers without dp conversion. The same
     * instance is returned so the call can be chained.
     */
    public static BubbleLayout applyDefaultBubbleStyle(BubbleLayout bubbleLayout, Context context) {
        bubbleLayout.setBubbleColor(-1);
        bubbleLayout.setBubbleRadius(DensityUtils.dp2px(context, 6.0f));
        bubbleLayout.setShadowColor(ContextCompat.getColor(context, R.color.color_B0B0B0B0));
        bubbleLayout.setLookLength(DensityUtils.dp2px(context, 12.0f));
        bubbleLayout.setLookWidth(DensityUtils.dp2px(context, 22.0f));
        bubbleLayout.setShadowX(0);
        bubbleLayout.setShadowY(0);
        bubbleLayout.setShadowRadius(10);
        bubbleLayout.setBubblePadding(12);
        return bubbleLayout;
    }

    /**
     * Pads get the larger style with a shadow. Other devices get a smaller bubble with no shadow
     * (colour 0 is fully transparent), no shadow radius and no padding.
     */
    public static BubbleLayout applyAdaptiveBubbleStyle(BubbleLayout bubbleLayout, Context context) {
        bubbleLayout.setBubbleColor(-1);
        if (DeviceInfoUtils.isPad()) {
            bubbleLayout.setBubbleRadius(DensityUtils.dp2px(context, 10.0f));
            bubbleLayout.setShadowColor(ContextCompat.getColor(context, R.color.color_B0B0B0B0));
            bubbleLayout.setLookLength(DensityUtils.dp2px(context, 12.0f));
            bubbleLayout.setLookWidth(DensityUtils.dp2px(context, 22.0f));
            bubbleLayout.setShadowX(0);
            bubbleLayout.setShadowY(0);
            bubbleLayout.setShadowRadius(22);
            bubbleLayout.setBubblePadding(22);
        } else {
            bubbleLayout.setBubbleRadius(DensityUtils.dp2px(context, 4.0f));
            bubbleLayout.setShadowColor(0);
            bubbleLayout.setLookLength(DensityUtils.dp2px(context, 8.0f));
            bubbleLayout.setLookWidth(DensityUtils.dp2px(context, 12.0f));
            bubbleLayout.setShadowX(0);
            bubbleLayout.setShadowY(0);
            bubbleLayout.setShadowRadius(0);
            bubbleLayout.setBubblePadding(0);
        }
        return bubbleLayout;
    }

    /**
     * Only direct children of the decor view are scanned. If several are FragmentContainerView,
     * the last one's id wins, and 0 means none was found.
     */
    public static int getFragmentContainerId(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int i = 0;
        if (decorView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) decorView;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                if (childAt instanceof FragmentContainerView) {
                    i = childAt.getId();
                }
            }
        }
        return i;
    }

    /**
     * The same search as getFragmentContainerId, applied to the direct children of any view.
     */
    public static int getFragmentContainerIdOf(View view) {
        int i = 0;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                if (childAt instanceof FragmentContainerView) {
                    i = childAt.getId();
                }
            }
        }
        return i;
    }

    /**
     * The new TypedValue is never resolved, so its resourceId is 0 when passed as the style. The
     * TypedArray must be recycled once the drawable has been read.
     */
    public static Drawable getSelectableBackground(Context context) {
        TypedValue typedValue = new TypedValue();
        // 16843868 is android.R.attr.selectableItemBackgroundBorderless
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(typedValue.resourceId, new int[]{16843868});
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    /**
     * Like the default style but with a larger radius, a longer pointer, and more shadow and
     * padding.
     */
    public static BubbleLayout applyLargeBubbleStyle(BubbleLayout bubbleLayout, Context context) {
        bubbleLayout.setBubbleColor(-1);
        bubbleLayout.setBubbleRadius(DensityUtils.dp2px(context, 10.0f));
        bubbleLayout.setShadowColor(ContextCompat.getColor(context, R.color.color_B0B0B0B0));
        bubbleLayout.setLookLength(DensityUtils.dp2px(context, 16.0f));
        bubbleLayout.setLookWidth(DensityUtils.dp2px(context, 22.0f));
        bubbleLayout.setShadowX(0);
        bubbleLayout.setShadowY(0);
        bubbleLayout.setShadowRadius(18);
        bubbleLayout.setBubblePadding(32);
        return bubbleLayout;
    }

    /**
     * The pad branch matches applyAdaptiveBubbleStyle. The phone branch keeps a lighter shadow and
     * some padding instead of removing them.
     */
    public static BubbleLayout applyBubbleStyleWithShadow(BubbleLayout bubbleLayout, Context context) {
        bubbleLayout.setBubbleColor(-1);
        if (DeviceInfoUtils.isPad()) {
            bubbleLayout.setBubbleRadius(DensityUtils.dp2px(context, 10.0f));
            bubbleLayout.setShadowColor(ContextCompat.getColor(context, R.color.color_B0B0B0B0));
            bubbleLayout.setLookLength(DensityUtils.dp2px(context, 12.0f));
            bubbleLayout.setLookWidth(DensityUtils.dp2px(context, 22.0f));
            bubbleLayout.setShadowX(0);
            bubbleLayout.setShadowY(0);
            bubbleLayout.setShadowRadius(22);
            bubbleLayout.setBubblePadding(22);
        } else {
            bubbleLayout.setBubbleRadius(DensityUtils.dp2px(context, 4.0f));
            bubbleLayout.setShadowColor(ContextCompat.getColor(context, R.color.color_90B0B0B0));
            bubbleLayout.setLookLength(DensityUtils.dp2px(context, 8.0f));
            bubbleLayout.setLookWidth(DensityUtils.dp2px(context, 18.0f));
            bubbleLayout.setShadowX(0);
            bubbleLayout.setShadowY(0);
            bubbleLayout.setShadowRadius(12);
            bubbleLayout.setBubblePadding(12);
        }
        return bubbleLayout;
    }

    /**
     * Only API 19 exactly gets a top padding equal to the status bar height. The other three sides
     * are set to 0, overwriting any existing padding.
     */
    public static void setTopPaddingForStatusBar(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT == 19 && view != null) {
            view.setPadding(0, DeviceInfoUtils.getStatusBarHeight(activity), 0, 0);
        }
    }

    public static boolean hasLayoutAnimation(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return false;
        }
        if (viewGroup.getLayoutAnimation() != null) {
            return true;
        }
        return false;
    }

    /**
     * 8 is View.GONE, so hidden views give up their layout space.
     */
    public static void hideViews(Activity activity, View view, int[] ids) {
        if (isActivityUsable(activity, ids)) {
            for (int id : ids) {
                View target = findView(activity, view, id);
                if (target != null) {
                    target.setVisibility(8);
                }
            }
        }
    }

    /**
     * 4 is View.INVISIBLE, so the views keep their layout space while hidden.
     */
    public static void makeViewsInvisible(Activity activity, View view, int[] ids) {
        if (isActivityUsable(activity, ids)) {
            for (int id : ids) {
                View target = findView(activity, view, id);
                if (target != null) {
                    target.setVisibility(4);
                }
            }
        }
    }

    public static void disableClickListeners(Activity activity, View view, int[] ids) {
        if (isActivityUsable(activity, ids)) {
            for (int id : ids) {
                View target = findView(activity, view, id);
                if (target != null) {
                    // AdapterView throws from setOnClickListener, so these targets go to
                    // disableItemClicks with the same root view and a one-id array.
                    if (target instanceof AdapterView) {
                        disableItemClicks(activity, view, new int[]{id});
                    } else {
                        try {
                            target.setClickable(false);
                            target.setOnClickListener(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Every found view loses its clickable flag; AdapterViews also lose their item click listener.
     */
    public static void disableItemClicks(Activity activity, View view, int[] ids) {
        if (isActivityUsable(activity, ids)) {
            for (int id : ids) {
                View target = findView(activity, view, id);
                if (target != null) {
                    target.setClickable(false);
                    if (target instanceof AdapterView) {
                        ((AdapterView) target).setOnItemClickListener(null);
                    }
                }
            }
        }
    }

    /**
     * Applies fonts to the tree first, then calls disableFlavor on each BaseFragment of a
     * FragmentActivity context. A null viewGroup skips both steps.
     */
    public static void applyFontToTree(Context context, ViewGroup viewGroup, String flavor) {
        if (viewGroup != null) {
            applyFontToChildren(viewGroup, flavor);
            if (context != null && (context instanceof FragmentActivity)) {
                FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                if (supportFragmentManager.getFragments() != null && supportFragmentManager.getFragments().size() > 0) {
                    for (Fragment fragment : supportFragmentManager.getFragments()) {
                        if (fragment instanceof BaseFragment) {
                            ((BaseFragment) fragment).disableFlavor();
                        }
                    }
                }
            }
        }
    }

    /** applyFontToTree under the name the report adapters use. */
    public static void adjustViewGroup(Context context, ViewGroup viewGroup, String flavor) {
        applyFontToTree(context, viewGroup, flavor);
    }
}
