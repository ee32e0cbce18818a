/*
 * Holds the web page layout's state overlay and web view as final references, set once through a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.ui.web.CommonWebView;

public abstract class WebPageBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final CommonWebView webView;

  protected WebPageBinding(Object _bindingComponent, View _root,
      PageStateLayout pslState,
      CommonWebView webView) {
    // Passes 0 observed fields to ViewDataBinding, since no data-bound value is tracked.
    super(_bindingComponent, _root, 0);
    this.pslState = pslState;
    this.webView = webView;
  }
}
