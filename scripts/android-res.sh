#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, makes R with Debian's aapt
# from src/main/res plus each AAR's res, and writes Robolectric's test_config.properties.
# Usage: android-res.sh <folder of .aar files> <target folder>
set -euo pipefail
aars=$1; target=$2; root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/gen"
res_args=(); packages=com.zhpphls.hema:com.moqi.sdk:com.solletor:com.kc.openset
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    case "$name" in
      monitor-*|espresso-*) out="$target/test-classes" ;;
      *) out="$target/classes" ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    # Debian's aapt knows ids only as <item type="id">, takes no format on a framework attribute,
    # and wants an id made (@+id) before a layout points at it
    [ -d "$dir/res/values" ] && sed -i -e 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$dir"/res/values*/*.xml
    [ -d "$dir/res/layout" ] && sed -i 's/"@id\//"@+id\//g' "$dir"/res/layout*/*.xml
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$target/gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.solvetia
PROPS
