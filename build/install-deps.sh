#!/bin/sh
# Installs the Debian packages the Maven build needs; safe to run again (installs only what's missing).
#   aapt                   - Android Asset Packaging Tool (v1): R.java + resources.ap_
#   android-framework-res  - /usr/share/android-framework-res/framework-res.apk, aapt's -I
#   unzip                  - unpacks the .aar files and their classes.jar
# .ci/run installs a JDK 17 and Maven first where they are missing.
set -eu

packages="aapt android-framework-res unzip"

missing=""
for p in $packages; do
    if ! dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q 'install ok installed'; then
        missing="$missing $p"
    fi
done

if [ -n "$missing" ]; then
    sudo=""
    [ "$(id -u)" -eq 0 ] || sudo="sudo"
    $sudo apt-get update
    DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y --no-install-recommends $missing
fi

test -f /usr/share/android-framework-res/framework-res.apk
command -v aapt > /dev/null
command -v unzip > /dev/null
