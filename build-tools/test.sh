#!/usr/bin/env bash
# Installs what the build needs on a new machine (Debian), builds, and runs all the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -e /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null \
   || ! command -v mvn >/dev/null; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res unzip maven openjdk-17-jdk-headless
fi
mvn -B test
