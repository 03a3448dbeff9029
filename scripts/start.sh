#!/usr/bin/env bash
# The start: builds, starts the backend stand-in and runs the app under Robolectric from its
# manifest (KetteraApplication, then SplashActivity and the landing screen); prints the screen and
# writes target/kettera-start.png (KETTERA_SCREENSHOT=file for another).
# Usage: scripts/start.sh [belsatro://TYPE/KEY]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile
mvn -q -B -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start-classpath.txt
java -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false \
    -Dkettera.screenshot="${KETTERA_SCREENSHOT:-target/kettera-start.png}" \
    -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" \
    com.belsatro.start.KetteraStart "$@"
