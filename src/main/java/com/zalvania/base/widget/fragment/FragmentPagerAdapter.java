/*
 * Supplies ViewPager2 with fragments built by reflection from a list of page descriptors, each
 * holding a fragment class and optional arguments. getItemCount reports the list size, and
 * createFragment instantiates the class at the requested index and attaches its bundle. The two
 * lookup helpers search the host activity's support FragmentManager, not the adapter's own pages,
 * and match by exact class name.
 */
package com.zalvania.base.widget.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 的 Fragment 页面适配器
 */
public class FragmentPagerAdapter extends FragmentStateAdapter {

    /**
     * Starts empty, so a null list in the constructor yields zero pages. A non-null list is kept
     * by reference, so later changes to it change the reported count.
     */
    private List<Item> pages = new ArrayList<>();
    private ViewPager2 viewPager;
    /**
     * Kept for the lookup helpers, which query its support FragmentManager.
     */
    private FragmentActivity activity;

    public FragmentPagerAdapter(FragmentActivity activity, List<Item> pages) {
        super(activity);
        this.activity = activity;
        if (pages != null) {
            this.pages = pages;
        }
    }


    /**
     * 绑定ViewPager2
     */
    public void bindViewPager(ViewPager2 viewPager2) {
        viewPager = viewPager2;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        try {
            // Each page class needs an accessible no-arg constructor. If reflection fails, this
            // throws an IllegalStateException. Exceptions thrown inside the constructor are not caught here.
            fragment = pages.get(position).getCls().newInstance();
            fragment.setArguments(pages.get(position).getBundle());
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("Cannot instantiate page " + pages.get(position).getCls().getName(), e);
        }
        return fragment;
    }

    /**
     * 在 FragmentManager 中按类名查找第一个匹配的 Fragment
     */
    public <T extends Fragment> T getCurrentFragment(Class<T> cls) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Exact name comparison, so a subclass of cls does not match. The first match in
                // the manager's order is returned.
                if (fragment.getClass().getName().equals(cls.getName())) {
                    return (T) fragment;
                }
            }
        } else {
            return null;
        }
        return null;
    }
    /**
     * 取 FragmentManager 中第 position 个 Fragment，类名不符时返回 null
     */
    public <T extends Fragment> T getFragment(int position, Class<T> cls) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        T resultFragment = null;
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                // position indexes the manager's fragment list, which holds all fragments added to
                // the activity's manager, so it need not equal the page index. An out-of-range
                // position, or a class mismatch at that index, returns null.
                if (i == position) {
                    if (fragment.getClass().getName().equals(cls.getName())) {
                        resultFragment = (T) fragment;
                        break;
                    }
                }
            }
        } else {
            return null;
        }
        return resultFragment;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /**
     * Page descriptor. build and setBundle allow chained setup such as
     * Item.build(SomeFragment.class).setBundle(args), while setCls returns nothing.
     */
    public static class Item {
        private Class<? extends Fragment> cls;
        private Bundle bundle;

        public Item(Class<? extends Fragment> cls) {
            this.cls = cls;
        }

        public static Item build(Class<? extends Fragment> cls) {
            return new Item(cls);
        }

        /**
         * Null when setBundle was never called. createFragment passes it to setArguments as it is.
         */
        public Bundle getBundle() {
            return bundle;
        }

        public Class<? extends Fragment> getCls() {
            return cls;
        }

        public Item setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public void setCls(Class<? extends Fragment> cls) {
            this.cls = cls;
        }
    }
}
