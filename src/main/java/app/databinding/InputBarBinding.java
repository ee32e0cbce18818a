package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.VEditText;

public abstract class InputBarBinding extends ViewDataBinding {

    @NonNull
    public final VEditText input;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final VTextView titleView;

    @NonNull
    public final VTextView subtitleView;

    public InputBarBinding(Object _bindingComponent, View _root, VEditText input, RelativeLayout container, VTextView titleView, VTextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.input = input;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
