#!/usr/bin/env bash
# The build's resource step (run by Maven in generate-sources): unpacks the support AARs that
# Maven copied, puts their classes beside the app's, and has Debian's aapt write R for the app
# and for every support package, and the .ap_ that Robolectric loads with the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools src/main/assets
res=() packages=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  [ "${aar#$t/aars/}" != "$aar" ] || continue
  [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d $t/classes
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.mivorio.dev649829.app731293
PROPS
