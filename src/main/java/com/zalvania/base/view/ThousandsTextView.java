/*
 * A text view that can show numbers with thousands separators while callers read the text without
 * them. setText stores a comma-free copy in originalText, formats the shown text through
 * ThousandsFormatUtils when formatting is on, and places the caller's spans on each numeric range
 * through the registered span replacers; getText then returns the comma-free copy. Whether
 * formatting may be on at all is read from the owner's global setting when the view is built, and
 * setNeedThousands can only narrow that. A long click swaps TextView's internal layout for a
 * ThousandsLayout by reflection before the default handling runs.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalvania.base.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.NumberSpan;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.widget.utils.FontManager;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ThousandsTextView extends AppCompatTextView {

    /**
     * Chooses formatNumbersInText when true and formatThousands when false in setText.
     */
    private boolean mutilNumberFormat = true;
    /**
     * Passed unchanged to every ThousandsFormatUtils call; it stays -1 unless the thousands_number
     * attribute sets it.
     */
    private int precision = -1;

    public ThousandsTextView(Context context) {
        this(context, null);
    }

    /**
     * The live switch read by getText, setText, setFormattedText and performLongClick; it is never
     * true while thousandsAllowed is false.
     */
    private boolean needThousands;

    /**
     * Upper limit for needThousands, set once from the global setting in initReplacers.
     */
    private boolean thousandsAllowed;

    public ThousandsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThousandsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThousandsTextViewStyle);

            //自定义属性
            precision = a.getInt(R.styleable.ThousandsTextViewStyle_thousands_number, -1);
            a.recycle();
        }

        // This runs after the superclass constructor, so needThousands is still false during any
        // setText reached from there, and that call takes the unformatted path.
        initReplacers();
    }

    private void initReplacers() {
        // False when there is no owner; otherwise the value comes from the owner's preferences
        // chain, which is expected to be present down to the global setting.
        boolean micrOperatorShowFlag = OwnerVO.getOwnerVO() != null
                && OwnerVO.getOwnerVO()
                .getPreferencesVO()
                .getGlobalSettingVO()
                .getMicrOperatorShowFlag();
        needThousands = micrOperatorShowFlag;
        thousandsAllowed = micrOperatorShowFlag;

        spanReplacers = new ArrayList<>();

        // Any NumberSpan is replaced by the font wrapper from FontManager; offsets are left at
        // zero.
        addReplacer(new SpanReplacer<NumberSpan>() {
            @Override
            public boolean matches(Object oldObj) {
                return oldObj instanceof NumberSpan;
            }

            @Override
            public NumberSpan replace(Object oldObj, int[] offsets) {
                return FontManager.getInstance(getContext()).getBebasFontWrapper();
            }
        });


        // Any foreground color is replaced by a new black span for each numeric range; offsets are
        // left at zero.
        addReplacer(new SpanReplacer<ForegroundColorSpan>() {
            ForegroundColorSpan span;

            @Override
            public boolean matches(Object oldObj) {
                boolean matches = oldObj instanceof ForegroundColorSpan;
                if (matches) {
                    span = (ForegroundColorSpan) oldObj;
                }
                return matches;
            }

            @Override
            public ForegroundColorSpan replace(Object oldObj, int[] offsets) {
                return new ForegroundColorSpan(Color.BLACK);
            }
        });
    }
    /**
     * Created in initReplacers, so addReplacer can only be used once the constructor has finished.
     */
    private List<SpanReplacer> spanReplacers;

    @Override
    public boolean bringPointIntoView(int offset) {
        // Clamps to the length of the shown, formatted text before scrolling; for example, offset
        // 9 with "1,234" shown scrolls to 5.
        CharSequence text = getDisplayText();
        int textLength = text == null ? 0 : text.length();
        int targetLocation = Math.min(offset, textLength);
        return super.bringPointIntoView(targetLocation);
    }


    /**
     * Converts one span for one numeric range: matches decides whether replace runs, and replace
     * may write into offsets[0] and offsets[1] to move the range start left and its end right by
     * that many characters.
     */
    public interface SpanReplacer<T> {
        /**
         * 是否需要替换
         */
        boolean matches(Object delegate);
        T replace(Object delegate,int[] offsets);
    }

    /**
     * 添加span替换器
     */
    public <T> void addReplacer(SpanReplacer<T> replacer) {
        spanReplacers.add(replacer);
    }

    /**
     * The text as displayed, separators included, unlike getText.
     */
    public CharSequence getDisplayText() {
        return super.getText();
    }

    /**
     * The last text given to setText or setThousandText with every comma removed, kept as plain
     * characters; it stays null until the first setText.
     */
    private CharSequence originalText;

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getPrecision() {
        return precision;
    }

    @Override
    public CharSequence getText() {
        if (needThousands) {
            // With formatting on, the result is a String without spans; for example, an input of
            // "1,234" comes back as "1234" whatever the screen shows.
            return originalText.toString().replaceAll(",", "");
        }
        return super.getText();
    }

    public boolean isNeedThousands() {
        return needThousands;
    }

    /**
     * NOTE: if true, {@link #setText(CharSequence)} and {@link #setText(CharSequence, BufferType)}
     * set the text without the thousands formatting.
     */
    boolean skipFormatting = false;

    /**
     * Returns this so the call can be chained before setText.
     */
    public ThousandsTextView setSkipFormatting(boolean skipFormatting) {
        this.skipFormatting = skipFormatting;
        return this;
    }

    /**
     * Formats the template with its sub texts when thousands formatting is enabled.
     */
    public void setFormattedText(CharSequence baseText, CharSequence... subTexts) {
        try {
            if (needThousands) {
                // super.setText(CharSequence) still dispatches to the two-argument setText
                // overridden below, so the template result also passes through that method.
                super.setText(ThousandsFormatUtils.formatThousandsTemplate(getContext(), baseText.toString(), precision, subTexts));
            } else {
                super.setText(baseText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while formatting shows the template unformatted.
            super.setText(baseText);
        }
    }

    @Override
    public boolean performLongClick() {
        boolean result;
        try {
            if (needThousands) {
                // The private fields are looked up by name, so a failed lookup ends in the catch
                // below.
                Field mEditor = TextView.class.getDeclaredField("mEditor");
                mEditor.setAccessible(true);

                Layout layout = getLayout();
                // The layout is wrapped only once; a layout that already is a ThousandsLayout
                // stays in place. The wrapper is paired with the comma-free text from getText.
                if (!(layout instanceof ThousandsLayout)) {
                    Field mLayoutField = TextView.class.getDeclaredField("mLayout");
                    mLayoutField.setAccessible(true);
                    mLayoutField.set(this, new ThousandsLayout(layout, getText()));
                }
            }
            result = super.performLongClick();
        } catch (Exception e) {
            e.printStackTrace();
            // On any reflection failure the default long-click handling is skipped and false is
            // returned.
            result = false;
        }

        return result;
    }

    public void setMutilNumberFormat(boolean mutilNumberFormat) {
        this.mutilNumberFormat = mutilNumberFormat;
    }

    /**
     * @Note 是否启用千分位格式化
     */
    public void setNeedThousands(boolean needThousands) {
        // Example: with the global setting off, setNeedThousands(true) leaves the flag false.
        this.needThousands = thousandsAllowed && needThousands;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    @Override
    public void setText(@Nullable CharSequence textValue, BufferType type) {
        CharSequence text = textValue;
        // Null is shown and stored as empty text.
        if (text == null) {
            text = "";
        }
        try {

            // Stored before formatting from the plain characters only, so the input's spans are
            // not kept in originalText.
            originalText = Spannable.Factory.getInstance().newSpannable(text.toString().replaceAll(",", ""));

            if (needThousands && !skipFormatting) {
                if (mutilNumberFormat) {
                    text = ThousandsFormatUtils.formatNumbersInText(getContext(), text.toString(), precision);
                } else {
                    text = ThousandsFormatUtils.formatThousands(getContext(), text.toString(), precision);
                }

                // Only these three styled types have their spans carried over; any other input
                // shows the formatter's result as it is.
                if (textValue instanceof SpannableString || textValue instanceof SpannedString || textValue instanceof SpannableStringBuilder) {
                    SpannableStringBuilder source = SpannableStringBuilder.valueOf(textValue);
                    SpannableStringBuilder target = SpannableStringBuilder.valueOf(text);

                    // Every span of any type in the input is collected.
                    Object[] spans = source.getSpans(0, textValue.length(), Object.class);

                    if (spans != null && spans.length > 0) {
                        for (Object span : spans) {
                            // Ranges are found in the formatted text, so they include the
                            // separators; each span is placed on those ranges, not where it sat in
                            // the input.
                            List<Integer[]> intervals = ThousandsFormatUtils.findNumericRanges(target.toString());
                            if (!intervals.isEmpty()) {
                                for (Integer[] interval : intervals) {
                                    int[] offsets = new int[2];
                                    // each range starts from the span replaced for the previous range
                                    span = applyReplacers(span,offsets);
                                    if (span != null) {

                                        // With both offsets at zero, as the two built-in replacers
                                        // leave them, the span covers exactly the range that was
                                        // found.
                                        int start = interval[0] - offsets[0];
                                        int end = interval[1] + offsets[1];

                                        // A span object that is already attached to target, such
                                        // as one no replacer changed, is moved by setSpan rather
                                        // than added again, so it ends on the last range.
                                        target.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                        }
                    }
                    text = target;
                }
            }

            // Any exception in this block falls back to showing the given text unformatted.
            super.setText(text, type);
        } catch (Exception e) {
            e.printStackTrace();
            super.setText(textValue == null ? "" : textValue, type);
        }
    }

    /**
     * Each non-null rule is tested against the object passed in, not against an earlier
     * replacement, and every match overwrites the result, so the last matching rule in the list
     * wins; with no match the object comes back unchanged.
     */
    private Object applyReplacers(Object oldObj, int[] offsets) {
        Object result = oldObj;
        for (SpanReplacer rule : spanReplacers) {
            if (rule == null) {
                continue;
            }
            if (rule.matches(oldObj)) {
                result = rule.replace(oldObj,offsets);
            }
        }

        return result;
    }

    /**
     * Shows the entity's prepared spanned text without formatting it again, then overwrites
     * originalText, which setText has just taken from the shown text, with the entity's own text
     * minus commas.
     */
    public void setThousandText(ThousandsEntity thousandsEntity) {
        runWithoutThousands(new io.reactivex.functions.Action() {
            @Override
            public void run() {
                setText(ThousandsFormatUtils.toSpannedText(getContext(), thousandsEntity));
                originalText = Spannable.Factory.getInstance().newSpannable((thousandsEntity.getOriginalText() == null ? "" : thousandsEntity.getOriginalText()).toString().replaceAll(",", ""));
            }
        });
    }

    /**
     * Turns formatting off while the action runs and restores the earlier state afterwards,
     * including when the action throws; the exception is printed, not rethrown.
     */
    private void runWithoutThousands(io.reactivex.functions.Action runnable) {
        if (runnable != null) {
            boolean oldState = isNeedThousands();
            setNeedThousands(false);
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
                setNeedThousands(oldState);
            }
            setNeedThousands(oldState);
        }
    }
}
