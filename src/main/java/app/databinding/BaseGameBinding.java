/*
 * Abstract data binding for a game screen layout that exposes its root constraint layout, the
 * frame holding the game view, a loading progress bar and four text views for coin, level, score
 * and time. A subclass looks the views up and hands them in through the constructor, which stores
 * each one in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.cocos.Cocos2dxGameView;

public abstract class BaseGameBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout gameContainer;
    @NonNull
    public final Cocos2dxGameView gameView;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final VTextView coinText;
    @NonNull
    public final VTextView levelText;
    @NonNull
    public final VTextView scoreText;
    @NonNull
    public final VTextView timeText;

    public BaseGameBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, FrameLayout gameContainer, Cocos2dxGameView gameView, ProgressBar loadingProgress, VTextView coinText, VTextView levelText, VTextView scoreText, VTextView timeText) {
        // Zero local observable fields, so no field-change listeners are registered.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.gameContainer = gameContainer;
        this.gameView = gameView;
        this.loadingProgress = loadingProgress;
        this.coinText = coinText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.timeText = timeText;
    }
}
