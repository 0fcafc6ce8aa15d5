#!/usr/bin/env bash
# Explodes the AARs copied to target/aars (by maven-dependency-plugin:copy-dependencies),
# puts their classes.jar (+ libs/*.jar) contents on the class path by unzipping them into
# target/classes, and runs aapt over app + library resources to produce
#   target/generated-sources/r/**/R.java   (app R + one R per library package)
#   target/resources.ap_                     (binary resources for Robolectric)
#   target/test-classes/com/android/tools/test_config.properties
# Usage: android-res.sh <project.basedir> <project.build.directory> <app package>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
AARS=$OUT/aars
EXP=$OUT/aar-exploded
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$EXP" "$GEN"; mkdir -p "$EXP" "$GEN" "$CLASSES"
res_args=(); pkgs=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$EXP/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # library classes -> target/classes (the only dir Maven puts on every class path we need)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if unzip -Z1 "$j" | grep '^META-INF/' >/dev/null; then  # no -q: avoid SIGPIPE under pipefail
      unzip -qq -o "$j" -d "$CLASSES" -x 'META-INF/*'
      # Kotlin libraries' top-level functions are found through their module file
      unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$CLASSES" 2>/dev/null || true
    else
      unzip -qq -o "$j" -d "$CLASSES"
    fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # a library needs its own R class if it has resources visible to it (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" --extra-packages "$extra" \
  -J "$GEN" -F "$APK"
{ set +x; } 2>/dev/null

cfg=$OUT/test-classes/com/android/tools
mkdir -p "$cfg" "$OUT/empty-assets"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$OUT/empty-assets
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
