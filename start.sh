#!/usr/bin/env bash
# The README's start: the stub server from stubs/, then the app under Robolectric (see README.md).
# The app reaches the server through unnamed.ApiUrls (-Dky.api.port); PORT may be set from outside.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8089}
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
if [ ! -f target/classes/com/elbemex/ky/module/common/SplashActivity.class ]; then
  echo "start: the launcher com.elbemex.ky.module.common.SplashActivity does not compile yet (see compile-excluded.txt)" >&2
  exit 1
fi
CP="target/test-classes:target/classes:$(cat target/test-cp.txt):target/android-test-libs/androidx.test.monitor.jar"
java -cp "$CP" stubserver.StubServer "$PORT" > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break; sleep 0.1; done
java --add-opens java.base/java.io=ALL-UNNAMED -cp "$CP" -Drobolectric.usePreinstrumentedJars=false -Dky.api.port="$PORT" com.elbemex.ky.AppStart
echo "screens: $(pwd)/target/screens"
