package com.belsatro.studio.splash;

/**
 * The app's splash fragment. Null makes SplashActivity fall back to BelsatroBackupSplashScreenFragment.
 */
public interface BelsatroSplashFactory {

    AbstractSplashFragment makeSplashFragment();
}
