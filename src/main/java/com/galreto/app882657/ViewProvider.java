/*
 * Base for banner and ad providers in which every hook has a do-nothing default: the boolean
 * checks return false, getAdType and getPriority return 0 and the activity lifecycle hooks do
 * nothing, so a subclass overrides createView and only the hooks it needs.
 */
package com.galreto.app882657;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the ad networks and banner layout providers; by default a provider shows nothing.
 */
public abstract class ViewProvider {

    AdFallbackListener fallbackListener;

    boolean isFallback;

    /**
     * The one member every subclass has to supply.
     */
    public abstract View createView(LayoutInflater inflater);

    public boolean tryShow(final Activity activity, final ViewGroup parentViewGroup, final BannerPosition position) {
        return false;
    }

    public boolean attachTo(final Activity activity, final ViewGroup contentParent, final BannerPosition position) {
        return false;
    }

    protected int getAdType() {
        return 0;
    }

    protected boolean canAttach(final View parentView) {
        return false;
    }

    protected boolean hasAd() {
        return false;
    }

    protected int getPriority() {
        return 0;
    }

    protected boolean isSupported() {
        return false;
    }

    protected boolean isViewAccepted(final View view) {
        return false;
    }

    public void onActivityCreate(final Activity activity) {
    }

    public void onActivityResume(final Activity activity) {
    }

    public void onActivityPause(final Activity activity) {
    }
}
