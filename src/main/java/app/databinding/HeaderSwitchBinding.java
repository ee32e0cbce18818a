/*
 * Abstract holder for a header view paired with a tab switcher, both assigned once by a subclass
 * constructor and exposed as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.destiny.ui.widget.HeaderCurrencyView;
import com.ellevan.destiny.widget.SwitchTab;

public abstract class HeaderSwitchBinding extends ViewDataBinding {
  @NonNull
  public final HeaderCurrencyView header;

  @NonNull
  public final SwitchTab tabs;

  public HeaderSwitchBinding(Object _bindingComponent, View _root,
      HeaderCurrencyView header, SwitchTab tabs) {
    // No observable fields are tracked, so the count passed up is 0.
    super(_bindingComponent, _root, 0);
    this.header = header;
    this.tabs = tabs;
  }
}
