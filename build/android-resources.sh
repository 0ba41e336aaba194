#!/usr/bin/env bash
# Does for Maven what an Android build does with the AARs that maven-dependency-plugin copied:
# puts their classes on the class paths, compiles src/main/res with theirs through Debian's aapt
# into R (for the app and every library package) and a resource apk, and writes the test config
# that tells Robolectric where that apk and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

unpack() { # aar, folder its classes go to
  local d="$t/aar/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -q -o "$d/classes.jar" -d "$2"
}

packages=()
sources=()
for aar in "$t"/aars/*.aar; do
  unpack "$aar" "$t/classes"
  d="$t/aar/$(basename "$aar" .aar)"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -d "$d/res" ] || continue
  # aapt 10 rejects three forms that only aapt2 knows.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|(<attr name="android:[^"]*")\s+format="[^"]*"|\1|g' \
    -e 's|<attr format="[^"]*"\s+(name="android:)|<attr \1|g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  sources+=(-S "$d/res")
done
for aar in "$t"/test-aars/*.aar; do
  [ -e "$aar" ] && unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${sources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.drasatia.bircathamazon
CONFIG
