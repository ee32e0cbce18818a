/*
 * Holds final references to a panel's seven views: a CustomSeekBar, three plain TextViews and
 * three VTextViews. Callers reach them as fields, and a subclass finds the views and passes them
 * in argument order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.CustomSeekBar;

public abstract class SeekBarPanelBinding extends ViewDataBinding {

    @NonNull
    public final CustomSeekBar seekBar;

    @NonNull
    public final VTextView currentTime;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final VTextView durationText;

    @NonNull
    public final VTextView totalTime;

    public SeekBarPanelBinding(Object _bindingComponent, View _root, CustomSeekBar seekBar, VTextView currentTime, TextView titleText, TextView subtitleText, TextView valueText, VTextView durationText, VTextView totalTime) {
        // No observable fields are tracked, hence the zero. Each view field is final, so it is
        // assigned once here and never changes.
        super(_bindingComponent, _root, 0);
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.durationText = durationText;
        this.totalTime = totalTime;
    }
}
