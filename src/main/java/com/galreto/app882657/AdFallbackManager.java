/*
 * Forwards activity lifecycle events to a set of ad network providers and picks a fallback network
 * for an ad container. All state is static, so every instance and every caller shares the same
 * providers and the same fallback position. Each provider field starts null, and the lifecycle
 * methods call only the non-null ones, always in the same fixed order. loadAd advances the shared
 * position, may pick a network, wires it up as a fallback with this manager as its listener, and
 * hands it the matching view from the container. resetFallbackIndex sends the position back to the
 * start.
 */
package com.galreto.app882657;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements AdFallbackListener {

    /**
     * Position in the fallback sequence, shared by all instances. loadAd pre-increments it, so 0
     * means no step has been taken yet.
     */
    private static int currentFallbackIndex = 0;

    /**
     * Compile-time constants. debugEnabled also feeds the calculation of maxFallbackIndex.
     */
    private static final boolean debugEnabled = false;

    private static final boolean testMode = false;

    private static int mopubIndex = -1;

    private static int adWhirlIndex = -1;

    private static int revmobIndex = -1;

    private static int leadBoltIndex = -1;

    private static int quattroIndex = -1;

    private static int nativeIndex = 0;

    private static int jumptapIndex = -1;

    private static int burstlyIndex = -1;

    private static int inmobiIndex = -1;

    private static int pulseIndex = -1;

    private static int adMobIndex = -1;

    private static int millennialIndex = -1;

    private static int greystripeIndex = -1;

    private static int mmIndex = -1;

    private static int smaatoIndex = -1;

    private static int amazonIndex = -1;

    private static int vserveIndex = -1;

    private static int hasteIndex = -1;

    private static int ayetIndex = -1;

    private static int chartboostIndex = -1;

    private static int airpushIndex = -1;

    private static int flurryIndex = -1;

    private static int inneractiveIndex = -1;

    private static int appLovinIndex = -1;

    private static int mobFoxIndex = -1;

    private static int tapjoyIndex = -1;

    private static boolean networksLoaded = false;

    /**
     * Upper bound of the fallback scan. With debugEnabled false this is Math.max(0, 7) = 7, and it
     * would still be 7 with debugEnabled true, since Math.max(1, 7) = 7.
     */
    private static final int maxFallbackIndex = Math.max(debugEnabled ? 1 : 0, 7);

    /**
     * Providers are held statically and stay null until assigned. Each lifecycle method checks
     * every one of them for null before calling it.
     */
    private static AirpushAdNetwork airpushProvider;

    private static AdWhirlAdNetwork adWhirlProvider;

    private static RevMobAdNetwork revmobProvider;

    private static LeadBoltAdNetwork leadBoltProvider;

    private static MobFoxAdNetwork mobFoxProvider;

    private static GreystripeAdNetwork greystripeProvider;

    private static AmazonAdNetwork amazonProvider;

    private static FlurryAdNetwork flurryProvider;

    private static AppLovinAdNetwork appLovinProvider;

    private static SmaatoAdNetwork smaatoProvider;

    /**
     * Typed as EmptyAdNetwork, whose overrides report no ad and never attach or show.
     */
    private static EmptyAdNetwork inneractiveProvider;

    private static MummAdNetwork mummProvider;

    private static ChartboostAdNetwork chartboostProvider;


    static void ensureInitialized() {
    }

    /**
     * Passes the activity's create event to each provider that exists, in a fixed order starting
     * with greystripe and ending with adWhirl. Null providers are skipped, so a call made before
     * any provider is created does nothing.
     */
    static void notifyCreate(final Activity activity) {
        if (greystripeProvider != null) {
            greystripeProvider.onActivityCreate(activity);
        }
        if (flurryProvider != null) {
            flurryProvider.onActivityCreate(activity);
        }
        if (amazonProvider != null) {
            amazonProvider.onActivityCreate(activity);
        }
        if (chartboostProvider != null) {
            chartboostProvider.onActivityCreate(activity);
        }
        if (revmobProvider != null) {
            revmobProvider.onActivityCreate(activity);
        }
        if (leadBoltProvider != null) {
            leadBoltProvider.onActivityCreate(activity);
        }
        if (airpushProvider != null) {
            airpushProvider.onActivityCreate(activity);
        }
        if (appLovinProvider != null) {
            appLovinProvider.onActivityCreate(activity);
        }
        if (smaatoProvider != null) {
            smaatoProvider.onActivityCreate(activity);
        }
        if (inneractiveProvider != null) {
            inneractiveProvider.onActivityCreate(activity);
        }
        if (mummProvider != null) {
            mummProvider.onActivityCreate(activity);
        }
        if (mobFoxProvider != null) {
            mobFoxProvider.onActivityCreate(activity);
        }
        if (adWhirlProvider != null) {
            adWhirlProvider.onActivityCreate(activity);
        }
    }

    /**
     * Same order and null checks as notifyCreate, applied to the resume event.
     */
    static void notifyResume(final Activity activity) {
        if (greystripeProvider != null) {
            greystripeProvider.onActivityResume(activity);
        }
        if (flurryProvider != null) {
            flurryProvider.onActivityResume(activity);
        }
        if (amazonProvider != null) {
            amazonProvider.onActivityResume(activity);
        }
        if (chartboostProvider != null) {
            chartboostProvider.onActivityResume(activity);
        }
        if (revmobProvider != null) {
            revmobProvider.onActivityResume(activity);
        }
        if (leadBoltProvider != null) {
            leadBoltProvider.onActivityResume(activity);
        }
        if (airpushProvider != null) {
            airpushProvider.onActivityResume(activity);
        }
        if (appLovinProvider != null) {
            appLovinProvider.onActivityResume(activity);
        }
        if (smaatoProvider != null) {
            smaatoProvider.onActivityResume(activity);
        }
        if (inneractiveProvider != null) {
            inneractiveProvider.onActivityResume(activity);
        }
        if (mummProvider != null) {
            mummProvider.onActivityResume(activity);
        }
        if (mobFoxProvider != null) {
            mobFoxProvider.onActivityResume(activity);
        }
        if (adWhirlProvider != null) {
            adWhirlProvider.onActivityResume(activity);
        }
    }

    /**
     * Same order and null checks as notifyCreate, applied to the pause event.
     */
    static void notifyPause(final Activity activity) {
        if (greystripeProvider != null) {
            greystripeProvider.onActivityPause(activity);
        }
        if (flurryProvider != null) {
            flurryProvider.onActivityPause(activity);
        }
        if (amazonProvider != null) {
            amazonProvider.onActivityPause(activity);
        }
        if (chartboostProvider != null) {
            chartboostProvider.onActivityPause(activity);
        }
        if (revmobProvider != null) {
            revmobProvider.onActivityPause(activity);
        }
        if (leadBoltProvider != null) {
            leadBoltProvider.onActivityPause(activity);
        }
        if (airpushProvider != null) {
            airpushProvider.onActivityPause(activity);
        }
        if (appLovinProvider != null) {
            appLovinProvider.onActivityPause(activity);
        }
        if (smaatoProvider != null) {
            smaatoProvider.onActivityPause(activity);
        }
        if (inneractiveProvider != null) {
            inneractiveProvider.onActivityPause(activity);
        }
        if (mummProvider != null) {
            mummProvider.onActivityPause(activity);
        }
        if (mobFoxProvider != null) {
            mobFoxProvider.onActivityPause(activity);
        }
        if (adWhirlProvider != null) {
            adWhirlProvider.onActivityPause(activity);
        }
    }

    static void clearNetworkRefs() {
        if (greystripeProvider != null) {
            final GreystripeAdNetwork greystripe = greystripeProvider;
        }
        if (flurryProvider != null) {
            final FlurryAdNetwork flurry = flurryProvider;
        }
        if (amazonProvider != null) {
            final AmazonAdNetwork amazon = amazonProvider;
        }
        if (chartboostProvider != null) {
            final ChartboostAdNetwork chartboost = chartboostProvider;
        }
        if (revmobProvider != null) {
            final RevMobAdNetwork revmob = revmobProvider;
        }
        if (leadBoltProvider != null) {
            final LeadBoltAdNetwork leadBolt = leadBoltProvider;
        }
        if (airpushProvider != null) {
            final AirpushAdNetwork airpush = airpushProvider;
        }
        if (appLovinProvider != null) {
            final AppLovinAdNetwork appLovin = appLovinProvider;
        }
        if (smaatoProvider != null) {
            final SmaatoAdNetwork smaato = smaatoProvider;
        }
        if (inneractiveProvider != null) {
            final EmptyAdNetwork inneractive = inneractiveProvider;
        }
        if (mummProvider != null) {
            final MummAdNetwork mumm = mummProvider;
        }
        if (mobFoxProvider != null) {
            final MobFoxAdNetwork mobFox = mobFoxProvider;
        }
        if (adWhirlProvider != null) {
            final AdWhirlAdNetwork adWhirl = adWhirlProvider;
        }
    }

    /**
     * Sets the shared position back to 0, so the next loadAd scan starts at 1 again because loadAd
     * pre-increments.
     */
    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    /**
     * A null container is ignored. Every other call advances the shared position by one before
     * scanning. After a reset the first call scans i from 1 to 7 and the second from 2 to 7. Once
     * the position passes 7, the loop body does not run at all.
     */
    @Override
    public final void loadAd(View adContainer) {
        if (adContainer != null) {
            ViewProvider network = null;
            for (int i = ++currentFallbackIndex; i <= maxFallbackIndex; i++) {
                if (debugEnabled && i == -1) {
                    if (leadBoltProvider == null) {
                        leadBoltProvider = new LeadBoltAdNetwork();
                    }
                    network = leadBoltProvider;
                    break;
                }
            }
            // The chosen network gets this manager as its fallback listener and is flagged as a
            // fallback before canAttach sees it.
            if (network != null) {
                network.fallbackListener = this;
                network.isFallback = true;
            }
            if (network != null) {
                // The container is searched for a view matching the network's ad type, and
                // attaching is tried only when such a view is found.
                final View view = AdViewUtils.findAdView(adContainer, network.getAdType());
                if (view != null) {
                    network.canAttach(view);
                }
            }
        }
    }
}
