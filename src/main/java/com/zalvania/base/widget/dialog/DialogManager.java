/*
 * Keeps a process-wide registry of dialogs implementing ManagedDialog, keyed by tag, so they can
 * be resized or closed together. updateLayoutParams pushes new layout params to the entries that
 * ask for them. dismissAll closes the persistent entries and then empties the registry.
 * registerExclusive can first close and remove persistent entries that share the new tag.
 */
package com.zalvania.base.widget.dialog;

import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * App内ManageDialog管理类
 */
public class DialogManager {

  /**
   * volatile so the double-checked lazy init in getInstance publishes a fully constructed instance
   * to other threads.
   */
  private static volatile DialogManager instance;

  /**
   * Identity-keyed with a fresh DialogKey per registration, so registering the same tag twice
   * keeps both entries; only registerExclusive compares tags by equality.
   */
  private IdentityHashMap<DialogKey, ManagedDialog> listeners;

  private DialogManager() {
    listeners = new IdentityHashMap<>();
  }

  public static DialogManager getInstance() {
    if (instance == null) {
      synchronized (DialogManager.class) {
        if (instance == null) {
          instance = new DialogManager();
        }
      }
    }
    return instance;
  }

  /**
   * 更新注册过的Dialog对应的LayoutParams参数
   *
   * @param layoutParams Dialog的元LayoutParams参数，即初始化的
   */
  public void updateLayoutParams(ViewGroup.LayoutParams layoutParams) {
    if (listeners.size() == 0) return;
    for (Map.Entry<DialogKey, ManagedDialog> entry : listeners.entrySet()) {
      ManagedDialog needUpdate = entry.getValue();
      if (needUpdate != null
          && needUpdate.needsLayoutParams()) {
        needUpdate.applyLayoutParams(layoutParams);
      }
    }
  }

  public void dismissAll() {
    if (listeners.size() == 0) return;
    for (Map.Entry<DialogKey, ManagedDialog> entry : listeners.entrySet()) {
      ManagedDialog needClose = entry.getValue();
      if (needClose == null) continue;
      // Entries whose isPersistent returns false are not dismissed, but they are still dropped by
      // the clear below.
      if (needClose.isPersistent()) {
        needClose.dismiss2();
      }
    }
    listeners.clear();
  }

  public void register(String tag, ManagedDialog dialog) {
    listeners.put(new DialogKey(tag), dialog);
  }

  public void registerExclusive(String tag, ManagedDialog dialog, boolean
      exclusive) {
    // With exclusive false this behaves exactly like register.
    if (exclusive && listeners.size() != 0) {
      for (Iterator<Map.Entry<DialogKey, ManagedDialog>> iterator =
          listeners.entrySet().iterator(); iterator.hasNext(); ) {
        Map.Entry<DialogKey, ManagedDialog> next = iterator.next();
        DialogKey needRemove = next.getKey();
        ManagedDialog dismiss = next.getValue();
        // Only persistent entries with an equal tag are dismissed and removed; non-persistent
        // entries with that tag stay registered.
        if (dismiss != null && dismiss.isPersistent() && needRemove.getTag().equals(tag)) {
          dismiss.dismiss2();
          // Removal goes through the iterator so the entry set can change during the loop without
          // a ConcurrentModificationException.
          iterator.remove();
        }
      }
    }
    listeners.put(new DialogKey(tag), dialog);
  }

  /**
   * Non-static inner class carrying only the tag; as a map key it matches by reference, not by
   * tag.
   */
  class DialogKey {
    String tag;

    DialogKey(String tag) {
      this.tag = tag;
    }

    public String getTag() {
      return tag;
    }
  }

  public interface ManagedDialog {

    /**
     * 是否需要改变LayoutParams，如果return true
     * 那么调用{@link DialogManager#updateLayoutParams}时会更新该Dialog
     *
     * @return is adaptive
     */
    boolean needsLayoutParams();

    /**
     * 动态更新Dialog的属性
     *
     * @param layoutParams 元LayoutParams参数
     */
    void applyLayoutParams(ViewGroup.LayoutParams layoutParams);

    /**
     * 统一关闭时是否需要dismiss
     *
     * @return is persistent
     */
    boolean isPersistent();

    /**
     * Dialog dismiss
     */
    void dismiss2();
  }
}
