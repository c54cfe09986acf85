// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.orderYards;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Extends the base yards binding with an input field and a RecyclerView for YardsMoreActivity.
 */
public class YardsMoreActivity_ViewBinding extends BaseYardsMoreActivity_ViewBinding {
  private YardsMoreActivity target;

  @UiThread
  public YardsMoreActivity_ViewBinding(YardsMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YardsMoreActivity_ViewBinding(YardsMoreActivity target, View source) {
    // Base fields are bound first, so a missing base view throws before et_input is looked up.
    super(target, source);

    this.target = target;

    // The field etInput is bound from the id et_input, so the field name and the id differ.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YardsMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.rv = null;

    // Runs after this class's fields are nulled; a second unbind already fails at this class's
    // check and never reaches the parent.
    super.unbind();
  }
}
