#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, and runs Debian's aapt over the app's and the
# AARs' resources to make R (for the app, the SDKs in the tree and each AAR package) and the resource
# apk that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r" "$target/aar"
res_args=()
packages="cn.jiguang.vaas.content:com.soltazo.service_sdk"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d "$target/classes" 2>/dev/null || true; }
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" || true; }
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$packages" \
  -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obraria.brickcoltd
EOF
