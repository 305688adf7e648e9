// Stand-in for the MobFox ad network, which is not part of this build: it never shows an ad.
package com.galreto.app882657;

import android.view.LayoutInflater;
import android.view.View;

final class MobFoxAdNetwork extends ViewProvider {

    @Override
    public View createView(final LayoutInflater inflater) {
        return null;
    }
}
