#!/usr/bin/env bash
# Run by Maven at generate-sources: puts each AAR's classes on the class path, unpacks the
# pull-to-refresh apklib, runs aapt over the app's and the libraries' resources (R sources and the
# resource apk) and writes the config through which Robolectric finds them.
set -euo pipefail
framework_res=$1
target=target
libs=$target/android-libs
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"

res_args=()
for aar in "$libs"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done

ptr=$target/pulltorefresh
if [ ! -d "$ptr" ]; then
  mkdir -p "$ptr"
  unzip -q -o "$libs"/*pulltorefresh*.apklib -d "$ptr"
fi
res_args+=(-S "$ptr/res")

packages=android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat
packages=$packages:android.support.coordinatorlayout:android.support.mediacompat
packages=$packages:com.handmark.pulltorefresh.library:com.alvovo.commontools:com.mirito.component.developmodel

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework_res" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the first commit's Manifest is the one built
rm -f "$target/generated-sources/r/com/zenderix/broker/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.zenderix.broker
PROPS
