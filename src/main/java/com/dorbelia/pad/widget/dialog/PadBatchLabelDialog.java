/*
 * Centered 400dp dialog for entering several labels at once in a TagsEditText. Cancel only
 * dismisses. Confirm checks that at least one tag exists, shows a toast and stays open if none
 * does, and otherwise dismisses and passes the tag list to the listener. The view fields are
 * filled by PadBatchLabelDialog_ViewBinding.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.zalvania.base.view.TagsEditText;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

/**
 * 描述：批量添加标签弹窗。
 */
public class PadBatchLabelDialog extends BaseDialog {
	@BindView(R.id.txvTitle)
	AppCompatTextView txvTitle;

	@BindView(R.id.tags)
	TagsEditText tags;
	private OnLabelConfirmListener listener;
	private DialogBuilder builder;

	public PadBatchLabelDialog(Context context, DialogBuilder builder) {
		super(context);
		this.builder = builder;
	}

	/**
	 * A null list and an empty list are treated alike: both show the toast and block confirmation.
	 */
	private boolean hasValidTags() {
		if (tags.getTags() == null || tags.getTags().size() == 0) {
			ToastUtils.showShortToast(getContext(), getContext().getString(2131888147));
			return false;
		}
		return true;
	}

	/**
	 * Returns this so it can be chained after the constructor. If it is never set, confirm just
	 * dismisses.
	 */
	public PadBatchLabelDialog setListener(OnLabelConfirmListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void onContentReady(View contentView) {

	}

	@Override
	public int getLayoutResId() {
		return 2131493969;
	}

	@Override
	protected DialogConfig createConfig() {
		// Touching outside does not cancel, so the dialog closes only through its two buttons.
		return new DialogConfig()
				.setWidth(DensityUtils.dip2px(getContext(), 400))
				.setCanceledOnTouchOutside(false)
				.setGravity(Gravity.CENTER)
				.setDimEnabled(true);
	}

	@OnClick({R.id.btnCancel, R.id.btnConfirm})
	public void onClick(View view) {
		if (view.getId() == R.id.btnCancel) {
			dismiss();
		} else if (view.getId() == R.id.btnConfirm) {
			if (hasValidTags()) {
				// The dialog is dismissed before the listener runs. The tags are read from the
				// view after dismissal.
				dismiss();
				if (listener != null) {
					// Passes this dialog as the ManagedDialog argument, so the listener can act on
					// the dialog that produced the labels.
					listener.onConfirm(view, this, tags.getTags());
				}
			}
		}
	}

	public interface OnLabelConfirmListener {
		/**
		 * 确认添加标签。
		 */
		void onConfirm(View view, DialogManager.ManagedDialog dialog, List<String> labelList);
	}
}
