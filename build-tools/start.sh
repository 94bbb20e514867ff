#!/usr/bin/env bash
# Starts the app: the stand-in server, MyApplication and the launcher in Robolectric, followed to MainActivity.
# Each screen reached is printed with its visible texts. Installs what the build needs first, as test.sh does.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -e /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null \
   || ! command -v mvn >/dev/null; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res unzip maven openjdk-17-jdk-headless
fi
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
