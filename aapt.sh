#!/bin/bash
# Run by the build with $1 = the AARs, ':'-separated: puts their classes on the class path, compiles all res.
set -euo pipefail; shopt -s nullglob
mkdir -p target; cd target; rm -rf aar generated-sources/r; mkdir -p aar generated-sources/r
for a in ${1//:/ }; do unzip -qo "$a" -d "aar/$(basename "$a" .aar)"; done
for j in aar/*/classes.jar aar/*/libs/*.jar; do unzip -qo "$j" -d classes; done
rm -rf aar/*/res/*-v3[0-9]*    # framework-res.apk is API 29: drop API 30+ res
sed -i -e 's|<id name=|<item type="id" name=|' -e '/"android:lStar"/d' aar/*/res/values/*.xml
pkgs=$(grep -l . aar/*/R.txt | sed 's/R.txt$/AndroidManifest.xml/' | xargs grep -oh ' package="[^"]*"' | cut -d'"' -f2 | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' aar/*/res) \
  --extra-packages "$pkgs" -J generated-sources/r -F resources.ap_
rm generated-sources/r/com/ixtenor/fakepers/R.java   # the app commits its own R.java
