/*
 * Button text that follows a download state. Each setter stores its value and calls refresh, which
 * picks the text for the current state, so the label matches the latest state, progress and texts.
 */
package com.zalvania.base.view.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * The update dialog's button: shows the start text, the download percentage while downloading,
 * the pause text, or the complete text, by state.
 */
public class TextProgressBar2 extends AppCompatTextView {

    public enum StateType {
        DEFAULT, DOWNLOAD, PAUSE, FINISH
    }

    private StateType stateType = StateType.DEFAULT;
    private float progress;
    /**
     * All three texts start empty, so until setStateTexts runs, the non-download states show
     * nothing.
     */
    private String pauseText = "";
    private String startText = "";
    private String completeText = "";

    public TextProgressBar2(Context context) {
        super(context);
    }

    public TextProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateTexts(String pauseText, String startText, String completeText) {
        this.pauseText = pauseText;
        this.startText = startText;
        this.completeText = completeText;
        refresh();
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to 100, so 130 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        refresh();
    }

    public void setStateType(StateType stateType) {
        this.stateType = stateType;
        refresh();
    }

    private void refresh() {
        switch (stateType) {
            case DOWNLOAD:
                // The fraction is cut off, not rounded, so 42.7 shows as "42%"; %% writes the
                // percent sign.
                setText(String.format(Locale.getDefault(), "%d%%", (int) progress));
                break;
            case PAUSE:
                setText(pauseText);
                break;
            case FINISH:
                setText(completeText);
                break;
            default:
                setText(startText);
                break;
        }
    }
}
