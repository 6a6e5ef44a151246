#!/usr/bin/env bash
# The README's start: the stub server from stubs/, then the app under Robolectric (see README.md).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
if [ ! -f target/classes/com/elbemex/ky/module/common/SplashActivity.class ]; then
  echo "start: the launcher com.elbemex.ky.module.common.SplashActivity does not compile yet (see compile-excluded.txt)" >&2
  exit 1
fi
CP="target/test-classes:target/classes:$(cat target/test-cp.txt):target/android-test-libs/androidx.test.monitor.jar"
java -cp "$CP" -Drobolectric.usePreinstrumentedJars=false com.elbemex.ky.AppStart
echo "screens: $(pwd)/target/screens"
