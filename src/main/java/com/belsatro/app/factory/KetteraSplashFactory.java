/*
 * Supplies the splash screen; each call creates a new KetteratSplashFragment.
 */
package com.belsatro.app.factory;

import com.belsatro.app.splash.KetteratSplashFragment;
import com.belsatro.studio.splash.AbstractSplashFragment;
import com.belsatro.studio.splash.BelsatroSplashFactory;

public class KetteraSplashFactory implements BelsatroSplashFactory {

    private static final String TAG = "AppSplashFactory";

    @Override
    public AbstractSplashFragment makeSplashFragment() {
        return new KetteratSplashFragment();
    }

}
