/*
 * The header shown above a pull-to-refresh list: a label, a direction arrow and a progress spinner
 * inflated from one layout. showPullLabel gives the idle look. flipToReleaseLabel and
 * flipToPullLabel rotate the arrow between its two orientations with the matching text.
 * showRefreshing swaps the arrow for the spinner. The label setters only store text, which appears
 * on the next show or flip call. The arrow's angle lives in the animation state, so the order of
 * flip and show calls decides which way it points.
 */
package com.galreto.app882657;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

    private final ImageView arrowImage;
    private final ProgressBar progressBar;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    private final TextView headerText;

    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    public PullToRefreshHeader(Context context, int scrollDirection, String releaseLabel, String pullLabel,
            String refreshingLabel) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this frame as root attaches the layout and returns the frame itself, so
        // the lookups below search the inflated children.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);

        headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // A half-turn about the arrow's own centre (pivot 0.5 of width and height), from 0 to -180
        // degrees over 150 ms.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        // Fill-after keeps the arrow at its end angle once the animation stops; without it the
        // arrow would snap back to upright.
        flipUpAnimation.setFillAfter(true);

        // The reverse half-turn, from -180 back to 0, so flipping down undoes a previous flip up.
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Direction 2 shows the upward arrow, every other direction the downward one
        switch (scrollDirection) {
            case 2:
                arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public final void flipToPullLabel() {
        headerText.setText(pullLabel);
        // Clearing first cancels any flip in progress. Because this animation always starts at
        // -180, calling it on an arrow that was never flipped up makes the arrow jump before
        // rotating back.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipDownAnimation);
    }

    public final void flipToReleaseLabel() {
        headerText.setText(releaseLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipUpAnimation);
    }

    /**
     * Stored only; the visible text changes on the next showPullLabel or flipToPullLabel.
     */
    public final void setPullLabel(final String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(final String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(final String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(final int color) {
        headerText.setTextColor(color);
    }

    public final void showPullLabel() {
        headerText.setText(pullLabel);
        // Undoes showRefreshing. No animation is cleared here, so the arrow keeps whatever angle
        // its last flip left.
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public final void showRefreshing() {
        headerText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // clearAnimation drops any filled rotation, so the arrow is upright when showPullLabel
        // makes it visible again.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
