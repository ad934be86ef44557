#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied, puts their classes on the class path,
# and builds the app's resources with Debian's aapt: R classes and resources.ap_ for Robolectric.
# Usage: build/resources.sh BUILD_DIR REGION PRODUCT
set -euo pipefail
B=$1 REGION=$2 PRODUCT=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/aar-x" "$B/generated-sources/r"
res=() packages=(com.coloros.bootreg.res com.coloros.bootreg.security)
[ -d src/main/res ] && res+=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res) && packages+=(com.support.appcompat com.support.list)
for aar in "$B"/aar/*.aar; do
  name=$(basename "$aar" .aar) x="$B/aar-x/$name"
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    # aapt 10 refuses <id name="x"/>; it reads the same as <item type="id" name="x"/>.
    find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$B/classes"
  for lib in "$x"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$B/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res+=(-S "$x/res")
    # androidx.appcompat.resources keeps the first commit's pinned R$drawable.
    [ "$pkg" != androidx.appcompat.resources ] && packages+=("$pkg")
  elif [ -s "$x/R.txt" ] && [ "$pkg" != androidx.appcompat.resources ]; then
    packages+=("$pkg")
  fi
done
rm -f "$B/classes/META-INF/MANIFEST.MF"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$B/generated-sources/r" && mkdir -p "$B/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res[@]}" "${assets[@]}" -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$extra"
# Robolectric reads the binary resources through this file.
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$B/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.coloros.bootreg
PROPS
# The build flavours, read by the app at start-up.
printf 'region=%s\nproduct=%s\n' "$REGION" "$PRODUCT" > "$B/classes/bootreg.properties"
