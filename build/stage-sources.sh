#!/usr/bin/env bash
# Source step of the Maven build (run by exec-maven-plugin in generate-sources): copies
# src/main/java and stubs/ into one folder that both compilers read, less the files named after
# the first two arguments (paths under src/main/java or stubs/) that don't compile yet.
#
# usage: stage-sources.sh BASEDIR STAGED_DIR [LEFT_OUT_FILE ...]
set -euo pipefail

base=$1 staged=$2
shift 2
rm -rf "$staged"
mkdir -p "$staged"
cp -r "$base/src/main/java/." "$staged/"
if [ -d "$base/stubs" ]; then cp -r "$base/stubs/." "$staged/"; fi
for left_out in "$@"; do
    rm -f "$staged/$left_out"
done
