#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (their classes.jar onto the class paths)
# and links the app's resources with the support libraries' ones through Debian's aapt,
# writing R into target/generated-sources/r and the resource package Robolectric loads.
# Usage: aar.sh <project dir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
res_args=() packages=()
unpack() { # <aar dir> <classes dir>
  for aar in "$target/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.weltebex.debt.lite
PROPS
