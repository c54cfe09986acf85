/*
 * Turns the base class's column type into a concrete layout by overriding setColumnType, and gives
 * callers access to the inner views through small integer keys resolved by getColumnView. The
 * setters all follow the same path: resolve the key, do nothing when the view is absent or of the
 * wrong kind, then apply the change. Listener setters store the listener in the base fields that
 * the shared tap dispatcher reads. The pull and modification setters also attach their listener
 * directly to their layouts.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;

public class OrderProductColumnView extends BaseOrderProductColumnView {

    /**
     * Keys understood only by getColumnView, not Android view ids; unknown keys resolve to null.
     */
    public static int ID_ADD_BUTTON = 11;
    public static int ID_SUBTRACT_BUTTON = 12;
    public static int ID_LEFT_TEXT = 13;
    public static int ID_MIDDLE_TEXT = 14;
    public static int ID_RIGHT_TEXT = 15;
    public static int ID_CONTENT_TEXT = 16;
    public static int ID_PULL_LAYOUT = 17;
    public static int ID_MODIFICATION_TEXT = 18;
    public static int ID_TITLE_TEXT = 19;
    public static int ID_PULL_IMAGE = 20;
    public static int ID_MODIFICATION_UP_LAYOUT = 21;
    public static int ID_MODIFICATION_UP_HEAD = 22;
    public static int ID_MODIFICATION_UP_TEXT = 23;
    public static int ID_YARDS_CUT_ADD = 24;

    public OrderProductColumnView(Context context) {
        super(context);
    }

    public OrderProductColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderProductColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enabled state also gates tap forwarding, since the base dispatcher needs the view both
     * clickable and enabled.
     */
    public void setViewEnabled(boolean enabled, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
    }

    public void setViewHint(String hint, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }

        // Buttons are TextViews, so text setters also reach the plus and minus buttons; layouts
        // and the pull image are skipped.
        if (view instanceof TextView) {
            ((TextView) view).setHint(hint);
        }
    }

    public void setViewText(String text, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setViewTextSize(int size, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }
        // Sizes of 0 or less are ignored; positive ones are in sp.
        if (size > 0) {
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(size);
            }
        }

    }

    public void setViewVisible(boolean isVisible, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }
        // Hiding uses GONE, so the view also gives up its space.
        view.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner column root rather than this container; columnRoot comes from
        // bindTitle, so a layout must have been built.
        columnRoot.setBackgroundColor(color);
    }

    public void setBelowViewListener(BelowViewListener listener) {
        // Read by the dispatcher at tap time, so it keeps working across later type changes.
        this.belowListener = listener;
    }

    public void setNormalViewListener(NormalClickListener listener) {
        this.normalListener = listener;
    }

    public void setOnModificationListener(OnClickListener listener) {
        this.modificationListener = listener;
        // Before any layout exists only the field is set; after a type change this has to be
        // called again for the new modification root.
        if (modificationRoot != null) {
            modificationRoot.setOnClickListener(modificationListener);
        }
    }

    public void setOnPullListener(OnClickListener listener) {
        this.pullListener = listener;
        // Attached now if the layout exists; later rebuilds reattach the stored listener
        // themselves.
        if (pullLayout != null) {
            pullLayout.setOnClickListener(pullListener);
        }
    }

    public void setPlusMinusViewListener(PlusMinusListener listener) {
        this.plusMinusListener = listener;
    }

    public String getViewText(int id) {
        // Empty for unknown keys and non-TextViews; otherwise the text is read from the view's
        // editable buffer.
        String resultText = "";
        View view = getColumnView(id);
        if (view instanceof TextView) {
            resultText = ((TextView) view).getEditableText().toString();
        }
        return resultText;
    }

    public void changeColumnType(OrderProductColumnType columnType) {
        // Rebuilds the whole inner layout for the new type; child fields that the new layout lacks
        // keep their previous view until a build that has them runs.
        setColumnType(columnType);
    }

    public View getColumnView(int id) {
        // Returns null for unknown keys and for views no build has bound yet.
        View view = null;
        if (id == ID_ADD_BUTTON) {
            view = addButton;
        } else if (id == ID_SUBTRACT_BUTTON) {
            if (subtractButton != null)
                view = subtractButton;
        } else if (id == ID_LEFT_TEXT) {
            if (leftText != null)
                view = leftText;
        } else if (id == ID_MIDDLE_TEXT) {
            if (middleText != null)
                view = middleText;
        } else if (id == ID_RIGHT_TEXT) {
            if (rightText != null)
                view = rightText;
        } else if (id == ID_CONTENT_TEXT) {
            view = contentEditText;
        } else if (id == ID_MODIFICATION_TEXT) {
            view = modificationView;
        } else if (id == ID_MODIFICATION_UP_LAYOUT) {
            view = modificationUpLayout;
        } else if (id == ID_MODIFICATION_UP_HEAD) {
            view = modificationUpHeadView;
        } else if (id == ID_MODIFICATION_UP_TEXT) {
            view = modificationUpView;
        } else if (id == ID_PULL_LAYOUT) {
            view = pullLayout;
        } else if (id == ID_PULL_IMAGE) {
            view = pullImage;
        } else if (id == ID_TITLE_TEXT) {
            view = titleView;
        } else if (id == ID_YARDS_CUT_ADD) {
            view = yardsCutAddLayout;
        }
        return view;
    }

    public void disableColumn() {
        // The effect depends on the current type; see setDisabledStyle.
        setDisabledStyle();
    }

    public void setViewTextColor(int color, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public void setViewBackgroundRes(int res, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }
        // Only TextViews take the resource; 0 clears their background.
        if (view instanceof TextView) {
            ((TextView) view).setBackgroundResource(res);
        }
    }

    public void setViewClickable(boolean clickable, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }
        view.setClickable(clickable);
    }

    /**
     * Same behavior as setViewTextColor.
     */
    public void setViewTextColorById(int color, int id) {
        View view = getColumnView(id);
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    @Override
    protected void setColumnType(OrderProductColumnType newType) {
        // The type is recorded first because the builders branch on columnType.
        super.setColumnType(newType);
        switch (newType) {
            case NORMAL:
                initNormalColumn();
                break;
            case PLUS_MINUS:
                initPlusMinusColumn();
                break;
            case NEW_PLUS_MINUS:
                initNewPlusMinusColumn();
                break;
            case TWO_TITLE_PLUS:
                // Stays true after later type changes, since nothing here resets it.
                modificationVisible = true;
                initPlusMinusColumn();
                break;
            case YARDS_CUT_PLUS:
                initYardsCutColumn();
                break;
            // Both yards-cut types share one builder, which branches on columnType.
            case YARDS_CUT_PARALLEL:
                initYardsCutColumn();
                break;
            case BELOW_THREE:
                initBelowColumn();
                break;
            // DEFAULT and any other type build nothing and keep the previous layout, if there is
            // one.
            default:
                break;
        }
        // Bound after every build so titleView and columnRoot follow the current layout.
        bindTitle();
    }
}
