#!/usr/bin/env bash
# Starts the app under Robolectric (see README.md).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile
if [ ! -f target/classes/com/elbemex/ky/module/common/SplashActivity.class ]; then
  echo "start: the launcher com.elbemex.ky.module.common.SplashActivity does not compile yet (see compile-excluded.txt)" >&2
  exit 1
fi
