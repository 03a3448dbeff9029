/*
 * Splash fragment that adds nothing to AbstractSplashFragment.
 */
package com.belsatro.app.splash;

import com.belsatro.studio.splash.AbstractSplashFragment;

public class KetteratSplashFragment extends AbstractSplashFragment {
}
